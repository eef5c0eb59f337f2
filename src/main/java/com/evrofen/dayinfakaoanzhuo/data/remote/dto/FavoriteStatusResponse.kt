package com.evrofen.dayinfakaoanzhuo.data.remote.dto

import com.squareup.moshi.JsonClass

/**
 * 检查收藏状态响应
 */
@JsonClass(generateAdapter = true)
data class FavoriteStatusResponse(
    val success: Boolean = false,
    val isFavorite: Boolean = false
)
