package com.evrofen.dayinfakaoanzhuo.data.remote.dto

/**
 * One subject's accuracy in the practice analytics, in percent; defaults like its siblings.
 */
data class SubjectAccuracyDto(
    val name: String? = null,
    val accuracy: Int? = 0
)
