/*
 * One chat entry; the role is "user" or "assistant" as sent by AiChatViewModel.
 */
package com.evrofen.dayinfakaoanzhuo.ui.ai

data class ChatMessage(
    val role: String,
    val content: String,
    val timestamp: Long = System.currentTimeMillis(),
)
