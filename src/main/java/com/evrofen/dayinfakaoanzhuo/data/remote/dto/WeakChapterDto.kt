/*
 * Holds per-chapter answer counts and accuracy for a subject; any field may be null.
 */
package com.evrofen.dayinfakaoanzhuo.data.remote.dto

data class WeakChapterDto(
    val chapterId: Int? = null,
    val title: String? = null,
    val subjectName: String? = null,
    val subjectId: Int? = null,
    val answered: Int? = 0,
    val accuracy: Int? = 0
)
