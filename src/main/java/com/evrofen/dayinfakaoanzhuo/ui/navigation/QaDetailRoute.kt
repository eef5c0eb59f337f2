/*
 * Opens the Q&A detail screen for the id read from the back-stack entry's arguments.
 */
package com.evrofen.dayinfakaoanzhuo.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.evrofen.dayinfakaoanzhuo.ui.ai.QaDetailScreen

@Composable
fun AnimatedContentScope.QaDetailRoute(
    entry: NavBackStackEntry,
    nav: NavHostController
) {
    // With no arguments bundle the id falls back to 0, and getInt also returns 0 for an absent
    // key.
    val id = entry.arguments?.getInt("id") ?: 0
    QaDetailScreen(id = id, onBack = nav::popBackStackSafely)
}
