package com.evrofen.dayinfakaoanzhuo.ui.legal

/**
 * Visible only in this file; suggestions default to an empty list.
 */
private data class EligibilityResult(
    val eligible: Boolean,
    val reason: String,
    val suggestions: List<String> = emptyList()
)
