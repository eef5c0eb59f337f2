/*
 * Hosts the practice entry screen, forwarding every route it emits to the NavHostController and
 * sending back presses to popBackStackSafely.
 */
package com.evrofen.dayinfakaoanzhuo.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.evrofen.dayinfakaoanzhuo.ui.practice.PracticeEntryScreen

internal class PracticeEntryDestination(
    private val nav: NavHostController
) {
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        entry: NavBackStackEntry
    ) {
        PracticeEntryScreen(
            onNavigate = { nav.navigate(it) },
            onBack = nav::popBackStackSafely
        )
    }
}
