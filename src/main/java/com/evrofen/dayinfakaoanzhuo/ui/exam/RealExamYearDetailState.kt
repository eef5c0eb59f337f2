package com.evrofen.dayinfakaoanzhuo.ui.exam

import com.evrofen.dayinfakaoanzhuo.data.remote.dto.ZhuguantiQuestionDto

/** 年份详情页状态（mirrors ZhuDetailState）。 */
data class RealExamYearDetailState(
    val loading: Boolean = true,
    val questions: List<ZhuguantiQuestionDto> = emptyList(),
    val error: String? = null,
)
