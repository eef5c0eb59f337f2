/*
 * List screen state: it starts loading, then holds the items or an error.
 */
package com.evrofen.dayinfakaoanzhuo.ui.ai

import com.evrofen.dayinfakaoanzhuo.data.remote.dto.QaItemDto

data class QaListState(
    val loading: Boolean = true,
    val items: List<QaItemDto> = emptyList(),
    val error: String? = null
)
