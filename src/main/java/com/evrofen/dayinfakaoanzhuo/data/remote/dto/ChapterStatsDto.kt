package com.evrofen.dayinfakaoanzhuo.data.remote.dto

import com.squareup.moshi.JsonClass

/**
 * 章节统计：all/basic/mock/subject 各一个 TypeStat 桶
 */
@JsonClass(generateAdapter = true)
data class ChapterStatsDto(
    val all: TypeStatDto? = null,
    val basic: TypeStatDto? = null,
    val mock: TypeStatDto? = null,
    val subject: TypeStatDto? = null,
) {
    /** 根据 type 映射到对应桶；未知值落到 all 兜底 */
    fun bucket(type: String): TypeStatDto? = when (type) {
        "basic" -> basic
        "mock" -> mock
        "subject" -> subject
        else -> all
    }
}
