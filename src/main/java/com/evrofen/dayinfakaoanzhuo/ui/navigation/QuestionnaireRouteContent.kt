package com.evrofen.dayinfakaoanzhuo.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.evrofen.dayinfakaoanzhuo.ui.study.QuestionnaireScreen

internal class QuestionnaireRouteContent(private val nav: NavHostController) {

    @Composable
    fun invoke(scope: AnimatedContentScope, backStackEntry: NavBackStackEntry) {
        // Finishing may pop several entries at once, unlike Back.
        QuestionnaireScreen(
            onBack = { nav.popBackStackSafely() },
            onDone = {
                // Return to the study plan if it is on the back stack, otherwise just go back
                if (!nav.popBackStack("study_plan", inclusive = false)) {
                    // Reached when no "study_plan" entry can be popped to; this removes only the
                    // questionnaire's own entry.
                    nav.popBackStack()
                }
            }
        )
    }
}
