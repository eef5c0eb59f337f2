/*
 * Holds the buddy home screen's data as one immutable value. needsOnboarding and totalUnread are
 * derived from profile and inbox each time they are read.
 */
package com.evrofen.dayinfakaoanzhuo.ui.buddy

import com.evrofen.dayinfakaoanzhuo.data.remote.dto.BuddyBindingDto
import com.evrofen.dayinfakaoanzhuo.data.remote.dto.BuddyInboxItemDto
import com.evrofen.dayinfakaoanzhuo.data.remote.dto.BuddyMatchDto
import com.evrofen.dayinfakaoanzhuo.data.remote.dto.BuddyProfileDto

/**
 * 搭子系统首页状态。
 */
data class BuddyHomeState(
    val loading: Boolean = true,
    val profile: BuddyProfileDto? = null,
    val binding: BuddyBindingDto? = null,
    val matches: List<BuddyMatchDto> = emptyList(),
    val inbox: List<BuddyInboxItemDto> = emptyList(),
    val userSequence: String? = null,
    val error: String? = null,
    val toast: String? = null,
) {
    // 未建档、未同意声明或昵称为空时需要引导
    val needsOnboarding: Boolean
        get() = profile == null || profile.agreed_disclaimer != true || profile.nickname.isNullOrBlank()
    /**
     * A null unread_count counts as zero: items with 3, null and 2 give 5, and an empty inbox
     * gives 0.
     */
    val totalUnread: Int get() = inbox.sumOf { it.unread_count ?: 0 }
}
