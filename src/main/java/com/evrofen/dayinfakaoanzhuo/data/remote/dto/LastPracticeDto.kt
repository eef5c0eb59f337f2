/*
 * Holds a last practice attempt's question, result, subject, chapter and date, each nullable and
 * defaulting to null.
 */
package com.evrofen.dayinfakaoanzhuo.data.remote.dto

data class LastPracticeDto(
    val questionId: Int? = null,
    val isCorrect: Boolean? = null,
    val subjectId: Int? = null,
    val subjectName: String? = null,
    val chapterName: String? = null,
    val lastAttemptDate: String? = null,
)
