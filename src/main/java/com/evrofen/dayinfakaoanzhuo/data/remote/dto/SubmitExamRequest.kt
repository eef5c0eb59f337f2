/*
 * Holds exam type, a string answers map and time taken, serialized through Moshi.
 */
package com.evrofen.dayinfakaoanzhuo.data.remote.dto

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SubmitExamRequest(
    val examType: String,
    val answers: Map<String, String>,
    val timeTaken: Int
)
