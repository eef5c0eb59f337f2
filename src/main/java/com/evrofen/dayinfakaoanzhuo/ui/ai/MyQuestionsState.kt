/*
 * State for the question list screen, which starts in loading, holding the multiple-choice and
 * general question-and-answer items separately.
 */
package com.evrofen.dayinfakaoanzhuo.ui.ai

import com.evrofen.dayinfakaoanzhuo.data.remote.dto.GeneralQaDto
import com.evrofen.dayinfakaoanzhuo.data.remote.dto.QaItemDto

data class MyQuestionsState(
    val loading: Boolean = true,
    val mcq: List<QaItemDto> = emptyList(),
    val general: List<GeneralQaDto> = emptyList(),
    val error: String? = null,
    val selectedGeneralId: Int? = null,
)
