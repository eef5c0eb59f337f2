/*
 * Holds a buddy profile parsed from JSON. Every field is nullable and most default to null. When
 * omitted, wechat_visible and agreed_disclaimer default to false and visible defaults to true.
 */
package com.evrofen.dayinfakaoanzhuo.data.remote.dto

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BuddyProfileDto(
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
    val agreed_disclaimer: Boolean? = false,
    val visible: Boolean? = true,
    val user_sequence: String? = null
)
