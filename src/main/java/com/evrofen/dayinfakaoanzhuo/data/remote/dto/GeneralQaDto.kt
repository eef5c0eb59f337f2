/*
 * Carries one question-and-answer entry with author, subject, visibility and reaction data. Every
 * field is nullable and defaults to null, so keys missing from the JSON decode without error.
 */
package com.evrofen.dayinfakaoanzhuo.data.remote.dto

import com.squareup.moshi.JsonClass

/**
 * Moshi matches JSON keys to the snake_case property names exactly as written, so renaming a
 * property changes the key it reads.
 */
@JsonClass(generateAdapter = true)
data class GeneralQaDto(
    val id: Int? = null,
    val user_id: Int? = null,
    val user_sequence_number: String? = null,
    val question: String? = null,
    val answer: String? = null,
    val created_at: String? = null,
    val subject_id: Int? = null,
    val subject_name: String? = null,
    val subject_type: String? = null,
    val chapter_name: String? = null,
    val is_public: Boolean? = null,
    val likes: Int? = null,
    val dislikes: Int? = null,
    val favorites: Int? = null,
    val is_liked: Boolean? = null,
    val is_favorited: Boolean? = null,
    val is_disliked: Boolean? = null
) {
    // Subject name, else subject type, else a general label
    val categoryName: String get() = subject_name ?: subject_type ?: "综合"
}
