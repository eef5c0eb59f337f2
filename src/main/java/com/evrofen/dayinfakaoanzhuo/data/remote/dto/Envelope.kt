package com.evrofen.dayinfakaoanzhuo.data.remote.dto

import com.squareup.moshi.JsonClass

/**
 * Universal response wrapper.
 */
@JsonClass(generateAdapter = true)
data class Envelope<T>(
    val success: Boolean = false,
    val message: String? = null,
    val data: T? = null,
    val totalQuestions: Int? = null,
    val returnedQuestions: Int? = null,
)
