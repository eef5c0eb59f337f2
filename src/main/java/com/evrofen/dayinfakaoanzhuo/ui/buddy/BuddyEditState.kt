/*
 * Holds the form state for editing the buddy profile, filled with default choices until loading
 * finishes. saving, saved and error track the submit result, and dailyHours is a text label, not a
 * number.
 */
package com.evrofen.dayinfakaoanzhuo.ui.buddy

data class BuddyEditState(
    val loading: Boolean = true,
    val nickname: String = "",
    val examType: String = "客观题",
    val examYear: Int = 2026,
    val studyStage: String = "起步",
    val dailyHours: String = "4-5小时",
    val studyStyle: String = "混合型",
    val city: String = "",
    val ageRange: String = "不公开",
    val gender: String = "不公开",
    val bio: String = "",
    val wechatId: String = "",
    val wechatVisible: Boolean = false,
    val visible: Boolean = true,
    val saving: Boolean = false,
    val saved: Boolean = false,
    val error: String? = null,
)
