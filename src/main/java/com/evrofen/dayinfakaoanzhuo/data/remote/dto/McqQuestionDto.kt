/*
 * Describes one multiple-choice question as it arrives from the remote API, with property names
 * matching the JSON keys; only id is required, and the options, answers and metadata are all
 * optional.
 */
package com.evrofen.dayinfakaoanzhuo.data.remote.dto

import com.squareup.moshi.JsonClass

/**
 * Moshi's generated adapter fills missing keys with the defaults below, such as "single" for
 * question_type, but an explicit JSON null still yields null.
 */
@JsonClass(generateAdapter = true)
data class McqQuestionDto(
    val id: Int,
    val question: String?,
    val correct_answer: List<String>? = emptyList(),
    val subject_id: Int? = null,
    val chapter_id: Int? = null,
    val chapter_name: String? = null,
    val option_a: String? = "",
    val option_b: String? = "",
    val option_c: String? = "",
    val option_d: String? = "",
    val option_e: String? = null,
    val type: String? = null,
    val analysis: String? = null,
    val question_type: String? = "single",
    val year: String? = null,
    val bianhao: String? = null,
    val status: String? = null,
    val accuracy: Double? = null,
    val is_favorite: Boolean? = null,
    val difficulty: Int? = null
)
