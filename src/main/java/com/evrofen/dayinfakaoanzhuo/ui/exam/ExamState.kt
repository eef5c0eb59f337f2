/*
 * Exam screen state, which starts as loading with zero remaining, empty history and no error.
 */
package com.evrofen.dayinfakaoanzhuo.ui.exam

import com.evrofen.dayinfakaoanzhuo.data.remote.dto.UserExamResultDto

data class ExamState(
    val loading: Boolean = true,
    val remaining: Int = 0,
    val history: List<UserExamResultDto> = emptyList(),
    val error: String? = null
)
