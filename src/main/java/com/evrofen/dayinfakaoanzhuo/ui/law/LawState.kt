/*
 * UI state shared by the three law view models, which starts in loading.
 */
package com.evrofen.dayinfakaoanzhuo.ui.law

data class LawState(
    val loading: Boolean = true,
    val data: List<Map<String, Any?>> = emptyList(),
    val detail: Map<String, Any?>? = null,
    val error: String? = null,
)
