/*
 * Hosts the wrong-questions screen, passing each emitted route to nav.navigate and routing back
 * presses through popBackStackSafely.
 */
package com.evrofen.dayinfakaoanzhuo.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.evrofen.dayinfakaoanzhuo.ui.practice.WrongQuestionsScreen

internal class WrongQuestionsDestination(
    private val nav: NavHostController
) {
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        entry: NavBackStackEntry
    ) {
        WrongQuestionsScreen(
            onBack = nav::popBackStackSafely,
            onNavigate = { nav.navigate(it) }
        )
    }
}
