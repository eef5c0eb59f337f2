/*
 * Holds the payload of a prediction reply: an untyped prediction map and a typed result, both
 * optional.
 */
package com.evrofen.dayinfakaoanzhuo.data.remote.dto

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FortunePredictDataWrapper(
    val prediction: Map<String, Any?>? = null,
    val result: FortunePredictData? = null,
)
