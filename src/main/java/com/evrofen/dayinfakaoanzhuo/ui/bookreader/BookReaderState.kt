/*
 * Immutable snapshot of a book reader screen: chapter text and the current page's sentences and
 * highlights, loading and error flags, and the saved scroll position to resume from.
 */
package com.evrofen.dayinfakaoanzhuo.ui.bookreader

import com.evrofen.dayinfakaoanzhuo.data.local.BookHighlight

/**
 * Defaults describe the first frame: loading, no text, and a scroll position of item 0 at offset
 * 0.
 */
data class BookReaderState(
    val loading: Boolean = true,
    val title: String = "",
    val content: String = "",
    /** 正文是否可用。 */
    val available: Boolean = true,
    val error: String? = null,
    /** 章节号。 */
    val chapterId: Int = 0,
    /** 当前页内句子。 */
    val sentences: List<String> = emptyList(),
    /** 当前页高亮集合。 */
    val highlights: List<BookHighlight> = emptyList(),
    /** 上次读到的位置（列表首个可见项及其偏移），load 时从 HighlightStore 读出。 */
    val resumeScrollIndex: Int = 0,
    val resumeScrollOffset: Int = 0,
)
