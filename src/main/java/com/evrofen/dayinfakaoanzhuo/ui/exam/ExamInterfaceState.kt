/*
 * Holds the state of an exam screen: the loaded questions, the current index, answers keyed by
 * question id, and submission progress, score and error.
 */
package com.evrofen.dayinfakaoanzhuo.ui.exam

import com.evrofen.dayinfakaoanzhuo.data.remote.dto.ZhuguantiQuestionDto

data class ExamInterfaceState(
    val loading: Boolean = true,
    val questions: List<ZhuguantiQuestionDto> = emptyList(),
    val current: Int = 0,
    val answers: MutableMap<Int, String> = mutableMapOf(),
    val submitting: Boolean = false,
    val submittedScore: Double? = null,
    val error: String? = null
)
