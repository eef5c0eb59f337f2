/*
 * Shows one course's video. The screen asks the view model to load the course, then watches its
 * state and shows one of three things: a loading indicator, an empty message when there is no
 * video address, or an ExoPlayer inside a PlayerView with an optional description below it. The
 * player is built for each video address and released when it leaves composition.
 */
package com.evrofen.dayinfakaoanzhuo.ui.videos

import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.media3.common.MediaItem
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerView
import com.evrofen.dayinfakaoanzhuo.ui.components.DyEmpty
import com.evrofen.dayinfakaoanzhuo.ui.components.DyLoading
import com.evrofen.dayinfakaoanzhuo.ui.components.DyTopBar

@Composable
fun VideoPlayerScreen(
    courseId: Int,
    onBack: () -> Unit,
    model: VideoDetailViewModel = hiltViewModel(),
) {
    val state by model.state.collectAsStateWithLifecycle()

    // Keyed on courseId, so load runs once per id and again only when a different id arrives;
    // plain recomposition does not repeat it.
    LaunchedEffect(courseId) {
        model.load(courseId)
    }

    Scaffold(
        topBar = {
            DyTopBar(
                title = state.title.ifBlank { "视频播放" },
                onBack = onBack,
            )
        },
    ) { inner ->
        Column(modifier = Modifier
            .padding(inner)
            .fillMaxSize(),
        ) {
            // Branches are checked in order. While loading is true, the player branch leaves
            // composition and its DisposableEffect releases the player.
            when {
                state.loading -> DyLoading(Modifier.fillMaxSize())
                state.videoUrl.isNullOrBlank() -> DyEmpty(title = "该课程暂无视频")
                else -> {
                    val context = LocalContext.current
                    // Keyed on videoUrl, so a new address builds a new player. The !! holds
                    // because the branch above already excluded null or blank addresses.
                    val player = remember(state.videoUrl) {
                        ExoPlayer.Builder(context).build().apply {
                            setMediaItem(MediaItem.fromUri(state.videoUrl!!))
                            prepare()
                            playWhenReady = true
                        }
                    }
                    // Keyed on the player instance. When remember yields a new player, or the
                    // branch is left, onDispose releases the old one.
                    DisposableEffect(player) {
                        onDispose { player.release() }
                    }
                    // The factory builds the PlayerView, attaches the remembered player and fills
                    // a 16:9 box at full width.
                    AndroidView(
                        factory = { ctx ->
                            PlayerView(ctx).apply {
                                this.player = player
                                layoutParams = FrameLayout.LayoutParams(
                                    ViewGroup.LayoutParams.MATCH_PARENT,
                                    ViewGroup.LayoutParams.MATCH_PARENT,
                                )
                            }
                        },
                        modifier = Modifier
                            .fillMaxWidth()
                            .aspectRatio(16f / 9f),
                    )
                    // The description is shown only when it is non-null and not blank.
                    state.description?.takeIf { it.isNotBlank() }?.let { desc ->
                        Text(
                            text = desc,
                            modifier = Modifier.padding(16.dp),
                            style = MaterialTheme.typography.bodyMedium,
                        )
                    }
                }
            }
        }
    }
}
