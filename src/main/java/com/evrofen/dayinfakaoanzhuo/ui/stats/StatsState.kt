/*
 * Holds statistics view state, which starts as loading with no user stats, an empty weekly list
 * and a bank total of 0.
 */
package com.evrofen.dayinfakaoanzhuo.ui.stats

import com.evrofen.dayinfakaoanzhuo.data.remote.dto.UserStatsDto
import com.evrofen.dayinfakaoanzhuo.data.remote.dto.WeeklyStatDto

data class StatsState(
    val loading: Boolean = true,
    val userStats: UserStatsDto? = null,
    val weekly: List<WeeklyStatDto> = emptyList(),
    val totalBank: Int = 0,
)
