/*
 * Holds one user's weekly totals for a subject; the snake_case field names match the JSON keys,
 * and the counts default to 0.
 */
package com.evrofen.dayinfakaoanzhuo.data.remote.dto

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class WeeklyStatDto(
    val user_id: Int? = null,
    val subject_id: Int? = null,
    val week_start: String? = null,
    val questions_attempted: Int? = 0,
    val correct_answers: Int? = 0,
    val total_time: Long? = 0
)
