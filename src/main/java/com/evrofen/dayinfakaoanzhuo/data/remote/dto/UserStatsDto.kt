/*
 * Holds a user's question totals and time, each defaulting to zero.
 */
package com.evrofen.dayinfakaoanzhuo.data.remote.dto

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UserStatsDto(
    val totalQuestions: Int? = 0,
    val correctAnswers: Int? = 0,
    val totalTime: Long? = 0L
)
