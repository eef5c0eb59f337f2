package com.evrofen.dayinfakaoanzhuo.data.remote.dto

import com.squareup.moshi.JsonClass

/**
 * Only birthDateTime and birthPlace may be left out; the other three are required.
 */
@JsonClass(generateAdapter = true)
data class FortunePredictRequest(
    val examType: String,
    val userName: String,
    val birthDateTime: String? = null,
    val birthPlace: String? = null,
    val numbers: List<Int>,
)
