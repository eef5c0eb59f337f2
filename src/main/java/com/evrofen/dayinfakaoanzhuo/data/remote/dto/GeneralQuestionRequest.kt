/*
 * Request body with a required question and an optional context string.
 */
package com.evrofen.dayinfakaoanzhuo.data.remote.dto

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GeneralQuestionRequest(
    val question: String,
    val context: String? = null
)
