/*
 * Builds the prediction-tests screen and gives it a remembered back action and a general navigate
 * action.
 */
package com.evrofen.dayinfakaoanzhuo.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.evrofen.dayinfakaoanzhuo.ui.prediction.PredictionTestsScreen

/**
 * Destination wrapper for PredictionTests screen
 */
class PredictionTestsDestination(
    private val nav: NavHostController
) {
    @Composable
    operator fun invoke(
        animatedContentScope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry
    ) {
        val onBack = remember(nav) { { nav.popBackStackSafely() } }
        // The screen supplies the full route string, which goes to nav.navigate unchanged, so it
        // has to match a destination registered in the nav graph.
        val onNavigate = remember(nav) { { route: String -> nav.navigate(route) } }
        PredictionTestsScreen(onBack, onNavigate)
    }
}
