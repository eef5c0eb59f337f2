/*
 * Shows the SQE1 course screen with a single back callback that pops the back stack.
 */
package com.evrofen.dayinfakaoanzhuo.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.evrofen.dayinfakaoanzhuo.ui.course.Sqe1CourseScreen

class Sqe1CourseRoute(
    private val nav: NavHostController
) {
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        entry: NavBackStackEntry
    ) {
        // Nothing is read from the entry, and back is the only navigation this screen triggers.
        Sqe1CourseScreen(onBack = { nav.popBackStackSafely() })
    }
}
