/*
 * Shows the stats screen with a back action only, which is a bound reference to popBackStackSafely
 * on the held controller.
 */
package com.evrofen.dayinfakaoanzhuo.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.evrofen.dayinfakaoanzhuo.ui.stats.StatsScreen

internal class StatsRouteContent(private val nav: NavHostController) {

    /**
     * As an operator, the instance can be called like a function.
     */
    @Composable
    operator fun invoke(scope: AnimatedContentScope, backStackEntry: NavBackStackEntry) {
        StatsScreen(
            onBack = nav::popBackStackSafely
        )
    }
}
