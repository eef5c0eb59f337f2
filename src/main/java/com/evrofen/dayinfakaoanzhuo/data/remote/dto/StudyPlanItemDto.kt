/*
 * Data class Moshi reads and writes through a generated adapter; id is required and every other
 * field has a default used when its key is absent.
 */
package com.evrofen.dayinfakaoanzhuo.data.remote.dto

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class StudyPlanItemDto(
    val id: Int,
    val title: String? = "",
    val videoLength: String? = "",
    val homeworkCount: Int? = 0,
    val mcqCount: Int? = 0,
    val word_count: Int? = 0,
    val isCompleted: Boolean? = false
)
