/*
 * Moshi-serialized note-save body for a user, where questionId defaults to null and noteType and
 * noteContent are required.
 */
package com.evrofen.dayinfakaoanzhuo.data.remote.dto

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SaveNoteRequest(
    val userId: Int,
    val questionId: Int? = null,
    val noteType: String,
    val noteContent: String,
)
