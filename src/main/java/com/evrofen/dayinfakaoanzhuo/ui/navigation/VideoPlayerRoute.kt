/*
 * Reads the course id from the entry's arguments and shows VideoPlayerScreen for it, with a back
 * action, remembered under nav, that pops the controller's stack.
 */
package com.evrofen.dayinfakaoanzhuo.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.evrofen.dayinfakaoanzhuo.ui.videos.VideoPlayerScreen

internal class VideoPlayerRoute(
    private val nav: NavHostController
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {

    @Composable
    override fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        // With no arguments bundle, or no courseId key in it, the id falls back to 0.
        val courseId = entry.arguments?.getInt("courseId") ?: 0
        VideoPlayerScreen(
            courseId = courseId,
            onBack = remember(nav) { VideoPlayerBackAction(nav) }
        )
    }
}
