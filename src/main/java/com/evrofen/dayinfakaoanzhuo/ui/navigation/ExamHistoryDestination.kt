/*
 * Renders the exam history screen for a navigation entry and routes its back action to
 * popBackStackSafely on the NavHostController passed in at construction.
 */
package com.evrofen.dayinfakaoanzhuo.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.evrofen.dayinfakaoanzhuo.ui.exam.ExamHistoryScreen

class ExamHistoryDestination(private val nav: NavHostController) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        ExamHistoryScreen(
            onNavigateBack = nav::popBackStackSafely
        )
    }
}
