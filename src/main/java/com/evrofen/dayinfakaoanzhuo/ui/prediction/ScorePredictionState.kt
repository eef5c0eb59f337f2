/*
 * UI state for score prediction, which starts out as loading with no data and no error.
 */
package com.evrofen.dayinfakaoanzhuo.ui.prediction

import com.evrofen.dayinfakaoanzhuo.data.remote.dto.UserStatsDto

data class ScorePredictionState(
    val loading: Boolean = true,
    val stats: UserStatsDto? = null,
    val perSubject: List<Map<String, Any?>> = emptyList(),
    val error: String? = null,
)
