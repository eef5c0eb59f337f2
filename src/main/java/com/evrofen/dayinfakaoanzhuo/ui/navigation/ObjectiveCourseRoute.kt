/*
 * Shows the objective course screen with a single back callback that pops the back stack.
 */
package com.evrofen.dayinfakaoanzhuo.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.evrofen.dayinfakaoanzhuo.ui.course.ObjectiveCourseScreen

class ObjectiveCourseRoute(
    private val nav: NavHostController
) {
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        entry: NavBackStackEntry
    ) {
        // No route arguments are read here, and back is the only exit wired to the controller.
        ObjectiveCourseScreen(onBack = { nav.popBackStackSafely() })
    }
}
