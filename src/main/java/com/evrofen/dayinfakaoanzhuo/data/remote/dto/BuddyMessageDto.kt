/*
 * Holds one buddy message parsed from JSON. Every field is nullable and defaults to null, so any
 * of them may be missing.
 */
package com.evrofen.dayinfakaoanzhuo.data.remote.dto

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BuddyMessageDto(
    val id: Int? = null,
    val from_user_id: Int? = null,
    val to_user_id: Int? = null,
    val content: String? = null,
    val read_at: String? = null,
    val created_at: String? = null
)
