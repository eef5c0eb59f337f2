/*
 * State for the search screen, holding the full list and the current query, which starts in
 * loading.
 */
package com.evrofen.dayinfakaoanzhuo.ui.law

data class LegalSearchState(
    val loading: Boolean = true,
    val all: List<Map<String, Any?>> = emptyList(),
    val query: String = "",
    val error: String? = null,
)
