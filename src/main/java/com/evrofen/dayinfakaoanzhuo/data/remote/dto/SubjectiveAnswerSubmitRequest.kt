/*
 * Request body for a subjective answer; questionId and answer are required.
 */
package com.evrofen.dayinfakaoanzhuo.data.remote.dto

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SubjectiveAnswerSubmitRequest(
    val examId: Int? = null,
    val questionId: Int,
    val answer: String,
    val timeTaken: Int = 0
)
