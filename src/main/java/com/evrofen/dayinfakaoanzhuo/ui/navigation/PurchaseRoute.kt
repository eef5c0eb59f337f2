/*
 * Renders the purchase screen and hands it two actions: back pops via popBackStackSafely, and
 * onNavigate pushes whatever route string the screen supplies onto the held controller.
 */
package com.evrofen.dayinfakaoanzhuo.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.evrofen.dayinfakaoanzhuo.ui.payment.PurchaseScreen

internal class PurchaseRoute(private val nav: NavHostController) {
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        entry: NavBackStackEntry
    ) {
        PurchaseScreen(
            onBack = { nav.popBackStackSafely() },
            onNavigate = { route -> nav.navigate(route) }
        )
    }
}
