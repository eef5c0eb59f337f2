/*
 * Shows the real-exam detail screen for the year taken from the entry's arguments, with back
 * routed to popBackStackSafely.
 */
package com.evrofen.dayinfakaoanzhuo.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.evrofen.dayinfakaoanzhuo.ui.exam.RealExamYearDetailScreen

class RealExamYearDetailDestination(private val nav: NavHostController) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        // The year is passed on as an unparsed string and falls back to empty when the arguments
        // or the key are absent.
        val year = entry.arguments?.getString("year") ?: ""
        RealExamYearDetailScreen(
            year = year,
            onNavigateBack = nav::popBackStackSafely
        )
    }
}
