/*
 * Video list screen state that starts loading, with no items and no error.
 */
package com.evrofen.dayinfakaoanzhuo.ui.videos

data class VideosState(
    val loading: Boolean = true,
    val items: List<Map<String, Any?>> = emptyList(),
    val error: String? = null,
)
