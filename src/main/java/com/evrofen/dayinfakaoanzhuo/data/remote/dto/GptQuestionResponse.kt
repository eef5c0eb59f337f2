/*
 * Response parsed by a Moshi-generated adapter; every field has a default, so the JSON may omit
 * any key.
 */
package com.evrofen.dayinfakaoanzhuo.data.remote.dto

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GptQuestionResponse(
    val success: Boolean = false,
    val message: String? = null,
    val gptAnswer: String? = null,
    val remainingQuestions: Int? = null
)
