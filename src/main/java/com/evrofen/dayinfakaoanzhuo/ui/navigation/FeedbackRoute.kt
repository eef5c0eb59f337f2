/*
 * Shows the feedback screen as a navigation destination, giving FeedbackScreen a back action that
 * calls popBackStackSafely on the controller.
 */
package com.evrofen.dayinfakaoanzhuo.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.evrofen.dayinfakaoanzhuo.ui.profile.FeedbackScreen

/** Feedback screen; back pops the stack safely. */
internal class FeedbackRoute(private val nav: NavHostController) {
    @Composable
    operator fun invoke(animatedVisibility: AnimatedContentScope, backStackEntry: NavBackStackEntry) {
        // Keyed on nav, so recompositions keep passing the same lambda and it is recreated only
        // when the controller changes.
        val onBack = remember(nav) { { nav.popBackStackSafely() } }
        FeedbackScreen(onBack = onBack)
    }
}
