package com.evrofen.dayinfakaoanzhuo.ui.recall

/**
 * success is reset by a rejected or failed submit; message is cleared through consumeMessage.
 */
data class RecallState(
    val submitting: Boolean = false,
    val message: String? = null,
    val success: Boolean = false,
)
