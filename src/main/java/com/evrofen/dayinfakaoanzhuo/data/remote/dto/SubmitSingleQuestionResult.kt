/*
 * Holds the outcome of one submitted answer: correctness, both answers, timings, accuracy and
 * attempt counts, each defaulting to false or null.
 */
package com.evrofen.dayinfakaoanzhuo.data.remote.dto

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SubmitSingleQuestionResult(
    val isCorrect: Boolean = false,
    val userAnswer: String? = null,
    val correctAnswer: String? = null,
    val userTimeTaken: Int? = null,
    val averageTimeTaken: Int? = null,
    val globalAccuracy: Double? = null,
    val attemptCount: Int? = null,
    val totalAttempts: Int? = null,
    val uniqueUsers: Int? = null,
)
