/*
 * Holds the Q&A list screen's loading flag, loaded items, error text, and the chosen category and
 * item.
 */
package com.evrofen.dayinfakaoanzhuo.ui.ai

import com.evrofen.dayinfakaoanzhuo.data.remote.dto.GeneralQaDto

data class QaSquareState(
    val loading: Boolean = true,
    val items: List<GeneralQaDto> = emptyList(),
    val error: String? = null,
    val selectedCategory: String? = null,
    val selectedId: Int? = null
)
