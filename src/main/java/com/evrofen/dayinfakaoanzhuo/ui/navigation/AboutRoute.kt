/*
 * Shows the About screen as a navigation destination, giving it a back callback that calls
 * popBackStackSafely on the nav controller.
 */
package com.evrofen.dayinfakaoanzhuo.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.evrofen.dayinfakaoanzhuo.ui.about.AboutScreen

/** About screen; back pops the stack safely. */
internal class AboutRoute(private val nav: NavHostController) {
    @Composable
    operator fun invoke(animatedVisibility: AnimatedContentScope, backStackEntry: NavBackStackEntry) {
        // The remember is keyed on nav, so the same lambda is kept across recompositions and
        // rebuilt only if the controller instance changes.
        val onBack = remember(nav) { { nav.popBackStackSafely() } }
        AboutScreen(onBack = onBack)
    }
}
