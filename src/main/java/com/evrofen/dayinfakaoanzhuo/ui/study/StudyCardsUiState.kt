/*
 * Screen state for the study-card list, which starts out loading with no cards.
 */
package com.evrofen.dayinfakaoanzhuo.ui.study

import com.evrofen.dayinfakaoanzhuo.data.remote.dto.StudyCardDto

data class StudyCardsUiState(
    val loading: Boolean = true,
    val cards: List<StudyCardDto> = emptyList(),
    val error: String? = null,
)
