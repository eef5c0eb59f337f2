/*
 * Carries the quiz screen's data as one immutable value whose defaults describe a first,
 * still-loading render.
 */
package com.evrofen.dayinfakaoanzhuo.ui.quiz

import com.evrofen.dayinfakaoanzhuo.data.remote.dto.LastPracticeDto
import com.evrofen.dayinfakaoanzhuo.data.remote.dto.SubjectDto
import com.evrofen.dayinfakaoanzhuo.data.remote.dto.UserStatsDto
import java.time.LocalDate

/**
 * By default there are no subjects, the bank size is zero, and stats, last practice, purchase
 * details and error are all null.
 */
data class QuizUiState(
    val loading: Boolean = true,
    val subjects: List<SubjectDto> = emptyList(),
    val stats: UserStatsDto? = null,
    val totalBank: Int = 0,
    val lastPractice: LastPracticeDto? = null,
    val purchaseStatus: String? = null,
    val purchaseExpiration: LocalDate? = null,
    val error: String? = null,
)
