/*
 * Holds per-subject statistics read from JSON; every field is nullable and defaults to 0 or null.
 */
package com.evrofen.dayinfakaoanzhuo.data.remote.dto

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SubjectStatsDto(
    val total_questions: Int? = 0,
    val correct_answers: Int? = 0,
    val total_time: Long? = 0,
    val last_updated: String? = null
)
