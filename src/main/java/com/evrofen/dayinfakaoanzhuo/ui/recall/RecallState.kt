package com.evrofen.dayinfakaoanzhuo.ui.recall

/**
 * success is never reset; message is cleared through consumeMessage.
 */
data class RecallState(
    val submitting: Boolean = false,
    val message: String? = null,
    val success: Boolean = false,
)
