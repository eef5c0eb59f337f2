/*
 * Detail screen state: it starts loading, then holds one item or an error.
 */
package com.evrofen.dayinfakaoanzhuo.ui.ai

import com.evrofen.dayinfakaoanzhuo.data.remote.dto.QaItemDto

data class QaDetailState(
    val loading: Boolean = true,
    val item: QaItemDto? = null,
    val error: String? = null
)
