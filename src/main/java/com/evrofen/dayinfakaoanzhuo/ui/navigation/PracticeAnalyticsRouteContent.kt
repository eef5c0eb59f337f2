/*
 * Connects the practice analytics screen to the shared NavHostController. Back goes through
 * popBackStackSafely, and any route the screen emits is passed unchanged to navigate.
 */
package com.evrofen.dayinfakaoanzhuo.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.evrofen.dayinfakaoanzhuo.ui.stats.PracticeAnalyticsScreen

internal class PracticeAnalyticsRouteContent(private val nav: NavHostController) {

    /**
     * Because this is an operator, a holder can call the instance directly with the scope and back
     * stack entry.
     */
    @Composable
    operator fun invoke(scope: AnimatedContentScope, backStackEntry: NavBackStackEntry) {
        PracticeAnalyticsScreen(
            onBack = { nav.popBackStackSafely() },
            onNavigate = { route -> nav.navigate(route) }
        )
    }
}
