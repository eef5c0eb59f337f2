/*
 * Per-chapter data; answered and accuracy default to 0, other fields to null.
 */
package com.evrofen.dayinfakaoanzhuo.data.remote.dto

data class FocusChapterDto(
    val chapterId: Int? = null,
    val title: String? = null,
    val subjectName: String? = null,
    val answered: Int? = 0,
    val accuracy: Int? = 0
)
