/*
 * Hosts the favorite-questions screen in the navigation graph. Its back action goes to
 * popBackStackSafely, and any route string the screen emits is passed straight to the shared
 * NavHostController.
 */
package com.evrofen.dayinfakaoanzhuo.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.evrofen.dayinfakaoanzhuo.ui.practice.FavoriteQuestionsScreen

internal class FavoriteQuestionsDestination(
    private val nav: NavHostController
) {
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        entry: NavBackStackEntry
    ) {
        FavoriteQuestionsScreen(
            onBack = nav::popBackStackSafely,
            onNavigate = { nav.navigate(it) }
        )
    }
}
