/*
 * Holds question totals, correct answers, accuracy and total time, each nullable and defaulting to
 * zero.
 */
package com.evrofen.dayinfakaoanzhuo.data.remote.dto

data class AnalyticsTotalsDto(
    val totalQuestions: Int? = 0,
    val correctAnswers: Int? = 0,
    val accuracy: Int? = 0,
    val totalTime: Int? = 0
)
