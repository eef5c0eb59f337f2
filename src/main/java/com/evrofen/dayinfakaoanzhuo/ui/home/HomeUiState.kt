/*
 * Describes the data for the home screen as one immutable value, with nullable DTO and plan fields
 * left null until they are filled.
 */
package com.evrofen.dayinfakaoanzhuo.ui.home

import com.evrofen.dayinfakaoanzhuo.data.remote.dto.DailyQuoteDto
import com.evrofen.dayinfakaoanzhuo.data.remote.dto.FullUserProfileDto
import com.evrofen.dayinfakaoanzhuo.data.remote.dto.SubjectDto
import com.evrofen.dayinfakaoanzhuo.data.remote.dto.UserStatsDto

/**
 * A fresh instance starts with loading true and no error, so it reads as still loading rather than
 * as empty content.
 */
data class HomeUiState(
    val loading: Boolean = true,
    val userName: String? = null,
    val stats: UserStatsDto? = null,
    val subjects: List<SubjectDto> = emptyList(),
    val quote: DailyQuoteDto? = null,
    val profile: FullUserProfileDto? = null,
    val planExamType: String? = null,
    val planTotalDays: Int? = null,
    val error: String? = null,
)
