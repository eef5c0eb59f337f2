package com.evrofen.dayinfakaoanzhuo.data.remote.dto

import com.squareup.moshi.JsonClass

/**
 * 必填:nickname/examType
 */
@JsonClass(generateAdapter = true)
data class UpdateBuddyProfileRequest(
    val nickname: String,
    val examType: String,
    val agreedDisclaimer: Boolean = true,
    val examYear: Int? = null,
    val studyStage: String? = null,
    val dailyHours: String? = null,
    val studyStyle: String? = null,
    val city: String? = null,
    val ageRange: String? = null,
    val gender: String? = null,
    val bio: String? = null,
    val wechatId: String? = null,
    val wechatVisible: Boolean = false,
    val visible: Boolean = true,
)
