package com.evrofen.dayinfakaoanzhuo.data.local

/** 单个句段的标注。 */
data class BookHighlight(
    val sentenceIndex: Int,
    val sentenceText: String,      // 原句
    val note: String = "",
    val color: Int = 0,
)
