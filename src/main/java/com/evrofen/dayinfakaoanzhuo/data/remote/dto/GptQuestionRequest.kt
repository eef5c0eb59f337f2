/*
 * Holds the fields sent with a user's question about a multiple-choice item; Moshi generates its
 * adapter, and explanation defaults to null.
 */
package com.evrofen.dayinfakaoanzhuo.data.remote.dto

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GptQuestionRequest(
    val userId: Int,
    val questionId: Int,
    val question: String,
    val options: Map<String, String>,
    val correctAnswer: String,
    val explanation: String? = null,
    val userQuestion: String
)
