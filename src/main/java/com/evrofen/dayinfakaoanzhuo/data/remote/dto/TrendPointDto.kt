/*
 * A dated trend entry with attempted, correct and accuracy values, each defaulting to zero.
 */
package com.evrofen.dayinfakaoanzhuo.data.remote.dto

data class TrendPointDto(
    val date: String? = null,
    val attempted: Int? = 0,
    val correct: Int? = 0,
    val accuracy: Int? = 0,
)
