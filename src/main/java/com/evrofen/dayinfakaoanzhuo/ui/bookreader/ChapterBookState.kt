/*
 * Immutable UI state for the chapter reader screen; the defaults describe a screen that is still
 * loading, with no chapter content and no error yet.
 */
package com.evrofen.dayinfakaoanzhuo.ui.bookreader

import com.evrofen.dayinfakaoanzhuo.data.remote.dto.BookChapterContentDto

/**
 * Section uses -1 for the guide, so section indexes start at 0.
 */
data class ChapterBookState(
    val loading: Boolean = true,
    val available: Boolean = true,
    val error: String? = null,
    val chapterId: Int = 0,
    val title: String = "",
    val content: BookChapterContentDto? = null,
    val watermark: String = "示例学堂",
    val completed: Boolean = false,
    val hasCourse: Boolean = false,
    val tab: Int = 0,
    /** 当前看的第几节，-1 = 导读 */
    val section: Int = -1,
)
