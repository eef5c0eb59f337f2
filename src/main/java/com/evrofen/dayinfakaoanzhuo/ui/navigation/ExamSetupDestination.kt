/*
 * Shows the exam setup screen and passes whatever route string it builds, arguments included,
 * straight to NavHostController.navigate. Its back action goes through popBackStackSafely.
 */
package com.evrofen.dayinfakaoanzhuo.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.evrofen.dayinfakaoanzhuo.ui.exam.ExamSetupScreen

class ExamSetupDestination(private val nav: NavHostController) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        ExamSetupScreen(
            onBack = nav::popBackStackSafely,
            onNavigate = { routeWithArgs ->
                nav.navigate(routeWithArgs)
            },
        )
    }
}
