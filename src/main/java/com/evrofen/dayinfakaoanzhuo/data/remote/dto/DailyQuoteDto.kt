/*
 * Holds one quote, where only content is required and an absent kind becomes "quote".
 */
package com.evrofen.dayinfakaoanzhuo.data.remote.dto

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DailyQuoteDto(
    val id: Int? = null,
    val content: String,
    val author: String? = null,
    val kind: String? = "quote",
)
