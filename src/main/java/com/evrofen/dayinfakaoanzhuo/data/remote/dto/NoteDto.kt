/*
 * Note record whose fields are all optional and default to null; Moshi generates its adapter, and
 * getText chooses between two text fields.
 */
package com.evrofen.dayinfakaoanzhuo.data.remote.dto

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NoteDto(
    val id: Int? = null,
    val user_id: Int? = null,
    val question_id: Int? = null,
    val notetype: String? = null,
    val content: String? = null,
    val note_content: String? = null,
    val subject_id: Int? = null,
    val chapter_id: Int? = null,
    val subject_name: String? = null,
    val chapter_name: String? = null,
    val created_at: String? = null,
    val updated_at: String? = null
) {
    /**
     * Prefers content, then note_content, and returns an empty string when both are null.
     */
    fun getText(): String = content ?: note_content ?: ""
}
