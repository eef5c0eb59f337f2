/*
 * The top-level reply, with a success flag that defaults to false, an optional message and
 * optional wrapped prediction data.
 */
package com.evrofen.dayinfakaoanzhuo.data.remote.dto

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FortunePredictResponse(
    val success: Boolean = false,
    val message: String? = null,
    val data: FortunePredictDataWrapper? = null,
)
