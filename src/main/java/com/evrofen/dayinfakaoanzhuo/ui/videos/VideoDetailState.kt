/*
 * Holds one video screen's state: loading flag, title, and optional URL, description and error.
 */
package com.evrofen.dayinfakaoanzhuo.ui.videos

data class VideoDetailState(
    val loading: Boolean = true,
    val title: String = "",
    val videoUrl: String? = null,
    val description: String? = null,
    val error: String? = null,
)
