package com.evrofen.dayinfakaoanzhuo.data.remote.dto

/**
 * A subject of the bank; category is the paper (卷一/卷二) it belongs to.
 */
data class SubjectDto(
    val id: Int,
    val name: String,
    val category: String? = null
)
