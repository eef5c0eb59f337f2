/*
 * Holds one user's detail record as read from JSON; every field is nullable, so null values do not
 * fail parsing.
 */
package com.evrofen.dayinfakaoanzhuo.data.remote.dto

import com.squareup.moshi.JsonClass

/**
 * Moshi's code generator builds the adapter; missing keys take these defaults, false for
 * wechat_visible, null elsewhere.
 */
@JsonClass(generateAdapter = true)
data class BuddyUserDetailDto(
    val user_id: Int? = null,
    val nickname: String? = null,
    val exam_type: String? = null,
    val exam_year: Int? = null,
    val study_stage: String? = null,
    val daily_hours: String? = null,
    val study_style: String? = null,
    val city: String? = null,
    val age_range: String? = null,
    val gender: String? = null,
    val bio: String? = null,
    val wechat_id: String? = null,
    val wechat_visible: Boolean? = false,
    val user_sequence: String? = null
)
