/*
 * Holds one answered question with user, question, answer and time taken, serialized through
 * Moshi.
 */
package com.evrofen.dayinfakaoanzhuo.data.remote.dto

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SubmitSingleQuestionRequest(
    val userId: Int,
    val questionId: Int,
    val userAnswer: String,
    val timeTaken: Int
)
