/*
 * Holds the practice analytics view state, which starts as loading with neither data nor an error.
 */
package com.evrofen.dayinfakaoanzhuo.ui.stats

import com.evrofen.dayinfakaoanzhuo.data.remote.dto.PracticeAnalyticsDto

data class AnalyticsState(
    val loading: Boolean = true,
    val data: PracticeAnalyticsDto? = null,
    val error: String? = null,
)
