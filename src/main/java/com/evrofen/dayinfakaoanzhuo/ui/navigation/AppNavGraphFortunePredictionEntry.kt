/*
 * Hosts the fortune prediction screen as a navigation destination whose only exit is a back action
 * through the controller's popBackStackSafely.
 */
package com.evrofen.dayinfakaoanzhuo.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.evrofen.dayinfakaoanzhuo.ui.fortune.FortunePredictionScreen

class AppNavGraphFortunePredictionEntry(private val nav: NavHostController) {
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        it: NavBackStackEntry,
    ) {
        FortunePredictionScreen(
            onBack = remember(nav) { { nav.popBackStackSafely() } },
        )
    }
}
