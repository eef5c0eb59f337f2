/*
 * A navigation entry that shows ExamHistoryScreen, with Back going through popBackStackSafely. The
 * entry's scope and arguments are not used.
 */
package com.evrofen.dayinfakaoanzhuo.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.evrofen.dayinfakaoanzhuo.ui.exam.ExamHistoryScreen

class MockExamHistoryDestination(private val nav: NavHostController) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        // Builds the same screen as ExamHistoryDestination, with Back going through
        // popBackStackSafely.
        ExamHistoryScreen(
            onNavigateBack = nav::popBackStackSafely
        )
    }
}
