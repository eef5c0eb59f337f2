package com.evrofen.dayinfakaoanzhuo.data.remote.dto

import com.squareup.moshi.JsonClass

/**
 * 检查收藏状态请求
 */
@JsonClass(generateAdapter = true)
data class FavoriteStatusRequest(
    val userId: Int,
    val questionId: Int
)
