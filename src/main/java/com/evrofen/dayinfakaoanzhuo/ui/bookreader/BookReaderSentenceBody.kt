/*
 * Renders a chapter body as one annotated text built from its sentences, with saved highlights
 * painted by sentence index, after first handling the loading, locked, error and empty cases. Each
 * sentence's character range is found by summing the sentence lengths, so an offset in the text
 * maps back to a sentence index. In mark mode, a tap resolves the touched offset through the last
 * text layout and calls the view model to add or remove a highlight. A long press stores that
 * sentence index in the shared editing state. Outside mark mode the text sits in a selection
 * container for ordinary copying.
 */
package com.evrofen.dayinfakaoanzhuo.ui.bookreader

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.selection.SelectionContainer
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import com.evrofen.dayinfakaoanzhuo.ui.components.DyEmpty
import com.evrofen.dayinfakaoanzhuo.ui.components.DyError
import com.evrofen.dayinfakaoanzhuo.ui.components.DyLoading
import com.evrofen.dayinfakaoanzhuo.ui.theme.brandGold

internal class BookReaderSentenceBody(
    private val vm: BookReaderViewModel,
    private val chapterId: Int,
    private val state: State<BookReaderState>,
    private val editing: MutableState<Int>,
    private val markMode: MutableState<Boolean>,
) {
    @Composable
    operator fun invoke(inner: PaddingValues) {
        val s = state.value
        // The branches are checked in order, so loading hides everything else and a locked chapter
        // shows the purchase notice even when an error is also set.
        when {
            s.loading -> DyLoading()
            !s.available -> DyEmpty(title = "本章需购买教材", subtitle = "前 3 章免费试读；购买对应教材后即可阅读全部章节")
            s.error != null -> {
                val err = s.error
                // Retry reloads the same chapter; the lambda is rebuilt only when the view model
                // or chapter id changes.
                val onRetry: () -> Unit = remember(vm, chapterId) { { vm.load(chapterId) } }
                DyError(text = err, onRetry = onRetry)
            }
            s.content.isBlank() -> DyEmpty(title = "章节为空")
            else -> {
                val sentences = s.sentences
                val highlights = s.highlights
                // associateBy keeps the last highlight when two share a sentence index, so each
                // sentence gets at most one style.
                val byIndex = remember(highlights) { s.highlights.associateBy { it.sentenceIndex } }
                val sentenceStarts = remember(sentences) {
                    var acc = 0
                    // The ranges are contiguous because the annotated text appends sentences with
                    // no separators; for sentences "ab" and "cde" they are 0..1 and 2..4.
                    sentences.map { text -> val r = acc until (acc + text.length); acc += text.length; r }
                }
                val annotated = remember(sentences, highlights) {
                    buildAnnotatedString {
                        sentences.forEachIndexed { i, text ->
                            val hl = byIndex[i]
                            if (hl != null) {
                                // A color index outside HighlightColors falls back to the first
                                // color instead of throwing.
                                val bg = HighlightColors.getOrElse(hl.color) { HighlightColors[0] }
                                // A non-blank note adds an underline, which is the only visible
                                // sign that a highlight carries a note.
                                val deco = if (hl.note.isNotBlank()) TextDecoration.Underline else null
                                withStyle(SpanStyle(color = Color(0xFF1A1A1A), background = bg, textDecoration = deco)) {
                                    append(text)
                                }
                            } else {
                                append(text)
                            }
                        }
                    }
                }
                // The layout is null until the text is first measured, so taps before that are
                // ignored.
                var layout by remember { mutableStateOf<TextLayoutResult?>(null) }

                // Index of the sentence whose character range contains the offset, or -1.
                fun segAt(ranges: List<IntRange>, offset: Int): Int {
                    var index = 0
                    for (range in ranges) {
                        // The check is the same as range membership; an empty sentence gives an
                        // empty range that never matches, so offset 3 with ranges 0..1 and 2..4
                        // returns 1.
                        if (offset >= range.first && offset < range.last + 1) return index
                        index++
                    }
                    return -1
                }

                // The scaffold padding is applied before scrolling, so the scrolled area stays
                // inside the insets, and the 20dp padding scrolls with the content.
                Column(modifier = Modifier.padding(inner).fillMaxSize().verticalScroll(rememberScrollState()).padding(20.dp), verticalArrangement = Arrangement.spacedBy(8.dp), horizontalAlignment = Alignment.Start) {
                    Text(text = s.title, style = MaterialTheme.typography.headlineSmall.copy(fontWeight = FontWeight.SemiBold))
                    if (markMode.value) {
                        Text("划线模式：点句高亮，长按句子加批注/换色", style = MaterialTheme.typography.labelMedium, color = brandGold)
                    }
                    Spacer(Modifier.height(4.dp))
                    if (markMode.value) {
                        Text(text = annotated, style = MaterialTheme.typography.bodyLarge, onTextLayout = { layout = it },
                            modifier = Modifier.pointerInput(sentences, highlights) {
                                detectTapGestures(
                                    onTap = { pos ->
                                        val l = layout ?: return@detectTapGestures
                                        val off = l.getOffsetForPosition(pos)
                                        val seg = segAt(sentenceStarts, off)
                                        if (seg >= 0) {
                                            val existing = byIndex[seg]
                                            // Tapping an already highlighted sentence removes its
                                            // highlight, so a note on it is dropped too.
                                            if (existing != null) { vm.removeHighlight(seg) } else { vm.toggleHighlight(seg) }
                                        }
                                    },
                                    onLongPress = { pos ->
                                        val l = layout ?: return@detectTapGestures
                                        val off = l.getOffsetForPosition(pos)
                                        val seg = segAt(sentenceStarts, off)
                                        if (seg >= 0) { editing.value = seg }
                                    },
                                )
                            }
                        )
                    } else {
                        // With no tap handlers here, tapping does nothing and system text
                        // selection is used instead.
                        SelectionContainer { Text(text = annotated, style = MaterialTheme.typography.bodyLarge) }
                    }
                }
            }
        }
    }
}
