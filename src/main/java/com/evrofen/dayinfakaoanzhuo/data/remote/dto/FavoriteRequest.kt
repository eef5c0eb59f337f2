package com.evrofen.dayinfakaoanzhuo.data.remote.dto

import com.squareup.moshi.JsonClass

/**
 * 设置收藏状态请求
 */
@JsonClass(generateAdapter = true)
data class FavoriteRequest(
    val userId: Int,
    val questionId: Int,
    val isFavorite: Boolean
)
