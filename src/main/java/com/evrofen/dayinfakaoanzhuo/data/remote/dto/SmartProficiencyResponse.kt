/*
 * Response holding question and focus-chapter lists; absent fields default to false or null.
 */
package com.evrofen.dayinfakaoanzhuo.data.remote.dto

data class SmartProficiencyResponse(
    val success: Boolean = false,
    val data: List<McqQuestionDto>? = null,
    val focusChapters: List<FocusChapterDto>? = null,
    val message: String? = null,
)
