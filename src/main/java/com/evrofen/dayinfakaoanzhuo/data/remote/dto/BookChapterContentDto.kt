package com.evrofen.dayinfakaoanzhuo.data.remote.dto

import com.squareup.moshi.Json

/**
 * 完整章节内容
 */
data class BookChapterContentDto(
    val chapter: BookChapterDto? = null,
    val meta: BookChapterMetaDto? = null,
    val sections: List<BookSectionDto> = emptyList(),
    @Json(name = "chapter_main_video") val chapterMainVideo: BookVideoDto? = null,
    @Json(name = "extra_videos") val extraVideos: List<BookVideoDto> = emptyList()
)
