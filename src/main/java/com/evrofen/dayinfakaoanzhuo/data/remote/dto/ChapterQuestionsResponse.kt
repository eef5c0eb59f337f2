package com.evrofen.dayinfakaoanzhuo.data.remote.dto

import com.squareup.moshi.JsonClass

/**
 * 章节题目响应
 * data = 纯 questions 数组（非 opaque 包）
 */
@JsonClass(generateAdapter = true)
data class ChapterQuestionsResponse(
    val success: Boolean = false,
    val data: List<McqQuestionDto>? = null,
    val totalQuestions: Int? = null,
    val returnedQuestions: Int? = null,
    val requestedCount: Int? = null,
    val message: String? = null,
)
