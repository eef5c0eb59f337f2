/*
 * Shows the study materials screen. Back pops the back stack, and a request for books pushes the
 * literal "books" route.
 */
package com.evrofen.dayinfakaoanzhuo.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.evrofen.dayinfakaoanzhuo.ui.course.StudyMaterialsScreen

class StudyMaterialsRoute(
    private val nav: NavHostController
) {
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        entry: NavBackStackEntry
    ) {
        // "books" is a plain string rather than a Screen helper, so it must match the
        // destination's registered route exactly.
        StudyMaterialsScreen(
            onBack = { nav.popBackStackSafely() },
            onNavigateToBooks = { nav.navigate("books") }
        )
    }
}
