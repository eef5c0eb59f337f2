/*
 * Holds one immutable snapshot of a multiple-choice practice session: the fetched questions, the
 * current position, the chosen option keys, submission results, and flags for loading, AI help and
 * review.
 */
package com.evrofen.dayinfakaoanzhuo.ui.practice

import com.evrofen.dayinfakaoanzhuo.data.remote.dto.McqQuestionDto
import com.evrofen.dayinfakaoanzhuo.data.remote.dto.SubmitSingleQuestionResult

/**
 * It starts in the loading state. questionStartMs reads the clock only when an instance is built
 * without that value, so copy() keeps the earlier start time.
 */
data class McqPracticeState(
    val loading: Boolean = true,
    val error: String? = null,
    val questions: List<McqQuestionDto> = emptyList(),
    val current: Int = 0,
    val selected: Set<String> = emptySet(),
    val submitted: SubmitSingleQuestionResult? = null,
    val results: Map<Int, SubmitSingleQuestionResult> = emptyMap(),
    val finished: Boolean = false,
    val isFavorite: Boolean = false,
    val submitting: Boolean = false,
    val questionStartMs: Long = System.currentTimeMillis(),
    val aiLoading: Boolean = false,
    val aiAnswer: String? = null,
    val aiAnswerMsg: String? = null,
    val emptyMessage: String? = null,
    val notice: String? = null,
    val review: Boolean = false,
)
