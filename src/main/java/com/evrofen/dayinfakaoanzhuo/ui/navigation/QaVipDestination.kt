/*
 * Builds the QaVip screen with a remembered back action and a purchase action.
 */
package com.evrofen.dayinfakaoanzhuo.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.evrofen.dayinfakaoanzhuo.ui.qavip.QaVipScreen

/**
 * Destination wrapper for QaVip screen
 */
class QaVipDestination(
    private val nav: NavHostController
) {
    @Composable
    operator fun invoke(
        animatedContentScope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry
    ) {
        val onBack = remember(nav) { { nav.popBackStackSafely() } }
        // Purchase goes to the fixed route "purchase" and passes no arguments from this screen, so
        // the nav graph needs a destination under that exact route.
        val onPurchase = remember(nav) { { nav.navigate("purchase") } }
        QaVipScreen(onBack, onPurchase)
    }
}
