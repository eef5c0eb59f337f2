/*
 * Prediction result in which every field is optional; score is an untyped map, read through the
 * derived getters.
 */
package com.evrofen.dayinfakaoanzhuo.data.remote.dto

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FortunePredictData(
    val score: Map<String, Any?>? = null,
    val willPass: Boolean? = null,
    val hexagram: String? = null,
    val chinese: String? = null,
    val description: String? = null,
    val interpretation: String? = null,
    val confidence: String? = null
) {
    /**
     * A missing or non-numeric entry gives null; numbers are truncated, so 72.9 becomes 72.
     */
    val scoreMin: Int? get() = score?.get("min")?.let { (it as? Number)?.toInt() }
    val scoreMax: Int? get() = score?.get("max")?.let { (it as? Number)?.toInt() }
    val scoreLikely: Int? get() = score?.get("likely")?.let { (it as? Number)?.toInt() }
}
