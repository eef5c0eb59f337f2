package com.evrofen.dayinfakaoanzhuo.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.evrofen.dayinfakaoanzhuo.ui.videos.VideosScreen

internal class VideosRoute(
    private val nav: NavHostController
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {

    @Composable
    override fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        // onBack is remembered under nav, so a new controller gets a new action; onOpen is
        // rebuilt on each recomposition.
        VideosScreen(
            onBack = remember(nav) { VideosBackAction(nav) },
            onOpen = { videoId ->
                nav.navigate(Screen.videoPlayer(videoId))
            }
        )
    }
}
