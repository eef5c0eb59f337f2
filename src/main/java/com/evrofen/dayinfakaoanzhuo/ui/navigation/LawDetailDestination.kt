/*
 * Builds the law-detail screen by reading the law id from the back-stack entry's arguments and
 * giving the screen a remembered back action.
 */
package com.evrofen.dayinfakaoanzhuo.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.evrofen.dayinfakaoanzhuo.ui.law.LawDetailScreen

/**
 * Destination wrapper for LawDetail screen
 */
class LawDetailDestination(
    private val nav: NavHostController
) {
    @Composable
    operator fun invoke(
        animatedContentScope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry
    ) {
        // Falls back to 0 when the entry has no arguments, and Bundle.getInt also yields 0 for an
        // absent key.
        val lawId = backStackEntry.arguments?.getInt("lawId") ?: 0
        val onBack = remember(nav) { { nav.popBackStackSafely() } }
        LawDetailScreen(lawId, onBack)
    }
}
