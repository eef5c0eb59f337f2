/*
 * Renders the purchase history screen for its back-stack entry and reads no arguments from it; its
 * only outward action is going back via popBackStackSafely.
 */
package com.evrofen.dayinfakaoanzhuo.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.evrofen.dayinfakaoanzhuo.ui.payment.PurchaseHistoryScreen

internal class PurchaseHistoryRoute(private val nav: NavHostController) {
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        entry: NavBackStackEntry
    ) {
        PurchaseHistoryScreen(onBack = { nav.popBackStackSafely() })
    }
}
