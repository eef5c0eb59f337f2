package com.evrofen.dayinfakaoanzhuo.ui.legal

/**
 * Suggestions default to an empty list.
 */
data class EligibilityResult(
    val eligible: Boolean,
    val reason: String,
    val suggestions: List<String> = emptyList()
)
