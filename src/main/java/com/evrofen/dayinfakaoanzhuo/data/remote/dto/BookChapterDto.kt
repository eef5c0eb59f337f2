package com.evrofen.dayinfakaoanzhuo.data.remote.dto

/**
 * 后端 API 对应的 DTO 数据类
 */

data class BookChapterDto(
    val id: Int? = null,
    val subject_id: Int? = null,
    val title: String? = null,
    val order_number: Int? = null
)
