/*
 * Screen state for chapter stats: starts out loading, with no stats and no error.
 */
package com.evrofen.dayinfakaoanzhuo.ui.quiz

import com.evrofen.dayinfakaoanzhuo.data.remote.dto.ChapterStatsDto

data class ChapterEntryState(
    val loading: Boolean = true,
    val stats: ChapterStatsDto? = null,
    val error: String? = null,
)
