/*
 * Holds one study card as parsed from JSON, with snake_case property names that serve directly as
 * the JSON keys.
 */
package com.evrofen.dayinfakaoanzhuo.data.remote.dto

import com.squareup.moshi.JsonClass

/**
 * Moshi generates this adapter at compile time: an absent key takes the default shown, while an
 * explicit JSON null still gives null. A missing or null id fails parsing, because it is non-null
 * and has no default.
 */
@JsonClass(generateAdapter = true)
data class StudyCardDto(
    val id: Int,
    val title: String?,
    val order_number: Int?,
    val subject_id: Int?,
    val card_type: String?,
    val content: String? = "",
    val video_url: String? = null,
    val video_length: String? = null,
    val word_count: Int? = 0,
    val section_count: Int? = 0,
    val transcript: String? = null,
    val key_notes: String? = null,
    val homework: String? = null,
    val task1: String? = null,
    val task2: String? = null,
    val task3: String? = null,
    val note1: String? = null,
    val note2: String? = null,
    val note3: String? = null,
    val link1: String? = null,
    val link2: String? = null,
    val link3: String? = null,
    val homework_count: Int? = 0,
    val mcq_count: Int? = 0,
    val subject_count: Int? = 0,
    val mock_count: Int? = 0,
    val basic_count: Int? = 0,
    val attempted: Int? = 0,
    val correct: Int? = 0,
    val is_completed: Boolean? = false
)
