/*
 * Immutable snapshot of the AI chat screen, replaced whole on each change.
 */
package com.evrofen.dayinfakaoanzhuo.ui.ai

data class AiChatState(
    val messages: List<ChatMessage> = emptyList(),
    val sending: Boolean = false,
    val error: String? = null,
    val remaining: Int? = null,
)
