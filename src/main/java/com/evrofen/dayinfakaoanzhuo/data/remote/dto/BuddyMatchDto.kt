/*
 * Holds one buddy match record read from remote JSON: only user_id is required, and every other
 * field is nullable and defaults to null, except wechat_bound, which defaults to false.
 */
package com.evrofen.dayinfakaoanzhuo.data.remote.dto

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BuddyMatchDto(
    val user_id: Int,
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
    val user_sequence: String? = null,
    val score: Int? = null,
    val level: String? = null,
    val reasons: List<String>? = null,
    val wechat_bound: Boolean? = false
)
