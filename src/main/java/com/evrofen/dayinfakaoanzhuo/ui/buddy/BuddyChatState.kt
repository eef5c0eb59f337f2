/*
 * Immutable snapshot of the buddy chat screen; it starts out loading with no messages.
 */
package com.evrofen.dayinfakaoanzhuo.ui.buddy

import com.evrofen.dayinfakaoanzhuo.data.remote.dto.BuddyMessageDto

data class BuddyChatState(
    val loading: Boolean = true,
    val messages: List<BuddyMessageDto> = emptyList(),
    val sending: Boolean = false,
    val error: String? = null,
)
