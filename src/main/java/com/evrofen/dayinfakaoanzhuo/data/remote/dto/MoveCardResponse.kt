package com.evrofen.dayinfakaoanzhuo.data.remote.dto

/**
 * 顺延卡片 响应体
 */
data class MoveCardResponse(
    val success: Boolean = false,
    val cardId: Int? = null,
    val scheduledDate: String? = null,
    val message: String? = null
)
