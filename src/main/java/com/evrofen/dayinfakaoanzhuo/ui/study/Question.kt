/*
 * A file-private record of one question: its key, prompt text, choices and a date flag.
 */
package com.evrofen.dayinfakaoanzhuo.ui.study

private data class Question(
    val key: String,
    val text: String,
    val options: List<String>,
    val isDate: Boolean = false
)
