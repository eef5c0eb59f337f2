package com.evrofen.dayinfakaoanzhuo.data.remote.dto

/**
 * 后端 API 对应的 DTO 数据类
 */
data class BookChapterMetaDto(
    val chapter_id: Int? = null,
    val intro_text: String? = null,
    val exam_analysis: String? = null,
    val study_tips: String? = null,
    val knowledge_map: String? = null,
    val avg_score: String? = null,
    val total_score: String? = null
)
