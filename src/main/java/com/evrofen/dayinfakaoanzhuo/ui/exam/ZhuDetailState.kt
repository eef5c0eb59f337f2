/*
 * Holds one category's question list, its loading flag and any error message.
 */
package com.evrofen.dayinfakaoanzhuo.ui.exam

import com.evrofen.dayinfakaoanzhuo.data.remote.dto.ZhuguantiQuestionDto

data class ZhuDetailState(
    val loading: Boolean = true,
    val questions: List<ZhuguantiQuestionDto> = emptyList(),
    val error: String? = null,
)
