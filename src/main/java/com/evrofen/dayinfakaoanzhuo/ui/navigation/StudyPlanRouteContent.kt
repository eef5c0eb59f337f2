/*
 * Connects the study plan screen to the NavHostController. Back goes through popBackStackSafely,
 * and each route string goes to navigate without options.
 */
package com.evrofen.dayinfakaoanzhuo.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.evrofen.dayinfakaoanzhuo.ui.study.StudyPlanScreen

internal class StudyPlanRouteContent(private val nav: NavHostController) {

    /**
     * This is a plain method rather than an operator, so it has to be called by name as invoke.
     */
    @Composable
    fun invoke(scope: AnimatedContentScope, backStackEntry: NavBackStackEntry) {
        StudyPlanScreen(
            onBack = { nav.popBackStackSafely() },
            onNavigate = { route -> nav.navigate(route) }
        )
    }
}
