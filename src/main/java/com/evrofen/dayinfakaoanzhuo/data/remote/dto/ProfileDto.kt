/*
 * Holds a user profile whose snake_case property names serve as the JSON keys for the generated
 * Moshi adapter; each field is nullable with a default, and remaining_questions falls back to 0
 * when its key is missing.
 */
package com.evrofen.dayinfakaoanzhuo.data.remote.dto

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ProfileDto(
    val id: Int? = null,
    val user_id: Int? = null,
    val name: String? = null,
    val avatar_url: String? = null,
    val email: String? = null,
    val contact_number: String? = null,
    val exam_type: String? = null,
    val user_sequence: String? = null,
    val remaining_questions: Int? = 0,
    val purchase_status: String? = null,
    val purchase_expiration: String? = null,
    val qa_vip_status: String? = null,
    val qa_vip_expires_at: String? = null,
)
