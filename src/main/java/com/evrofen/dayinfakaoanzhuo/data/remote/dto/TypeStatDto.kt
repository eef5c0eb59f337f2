/*
 * Per-type statistics with counts, accuracy and total time, each nullable.
 */
package com.evrofen.dayinfakaoanzhuo.data.remote.dto

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TypeStatDto(
    val questionCount: Int? = 0,
    val completedQuestions: Int? = 0,
    val totalQuestions: Int? = 0,
    val accuracy: Double? = 0.0,
    val totalTime: Double? = 0.0,
) {
    /**
     * Falls back to completedQuestions only when questionCount is explicitly null, since its
     * default is 0. If both are null, the result is 0.
     */
    val done: Int
        get() = questionCount ?: completedQuestions ?: 0
}
