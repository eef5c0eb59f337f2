/*
 * Immutable snapshot of the chapter list screen, starting in the loading state with no chapters,
 * statistics or error.
 */
package com.evrofen.dayinfakaoanzhuo.ui.quiz

import com.evrofen.dayinfakaoanzhuo.data.remote.dto.StudyCardDto
import com.evrofen.dayinfakaoanzhuo.data.remote.dto.TypeStatDto

data class QuestionChaptersState(
    val loading: Boolean = true,
    val chapters: List<StudyCardDto> = emptyList(),
    val typeStats: Map<String, TypeStatDto> = emptyMap(),
    val error: String? = null,
)
