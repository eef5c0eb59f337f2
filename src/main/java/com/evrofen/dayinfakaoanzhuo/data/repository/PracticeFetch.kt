package com.evrofen.dayinfakaoanzhuo.data.repository

import com.evrofen.dayinfakaoanzhuo.data.remote.dto.McqQuestionDto

/**
 * 练习题抓取结果
 */
data class PracticeFetch(
    val questions: List<McqQuestionDto>,
    val totalQuestions: Int? = null,
    val returnedQuestions: Int? = null,
    val message: String? = null
)
