/*
 * Drives a chapter reading screen by holding all of its state in one flow. load first checks
 * access, then fetches the chapter text, splits it into sentences and restores saved highlights
 * and scroll position. Every highlight edit goes through persist, which replaces the in-memory
 * list at once and writes it to the store in the background under the chapter id held in state.
 * Sentence indexes in highlights refer to the list built by splitSentences from the loaded
 * content.
 */
package com.evrofen.dayinfakaoanzhuo.ui.bookreader

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.evrofen.dayinfakaoanzhuo.core.DyResult
import com.evrofen.dayinfakaoanzhuo.core.safeApiCall
import com.evrofen.dayinfakaoanzhuo.data.local.BookHighlight
import com.evrofen.dayinfakaoanzhuo.data.local.HighlightStore
import com.evrofen.dayinfakaoanzhuo.data.remote.api.ApiService
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class BookReaderViewModel @Inject constructor(
    private val api: ApiService,
    private val highlightStore: HighlightStore,
) : ViewModel() {

    private val _state = MutableStateFlow(BookReaderState())
    val state: StateFlow<BookReaderState> = _state

    /**
     * Resets error and availability before the network calls and stores chapterId up front, so
     * persist writes under this chapter even if the fetch later fails.
     */
    fun load(chapterId: Int): Job = viewModelScope.launch {
        _state.update {
            it.copy(
                loading = true,
                error = null,
                available = true,
                chapterId = chapterId,
            )
        }
        val avail = safeApiCall {
            (api.chapterBookAvailability(chapterId).data as? Map<*, *>)
                ?.get("has_access") as? Boolean ?: false
        }
        // Any failure of the availability check counts as no access.
        val hasAccess = (avail as? DyResult.Success)?.data ?: false
        // A false or missing has_access flag ends here with available false, leaving title,
        // content and sentences from any earlier load untouched.
        if (!hasAccess) {
            _state.update { it.copy(loading = false, available = false) }
            return@launch
        }
        when (val book = safeApiCall { api.chapterBook(chapterId) }) {
            is DyResult.Success -> {
                val d = book.data.data as? Map<*, *>
                // Title falls back from title to chapter_title to a fixed placeholder, and content
                // falls back from content to text to an empty string.
                val title = (d?.get("title") as? String)
                    ?: (d?.get("chapter_title") as? String)
                    ?: "教材正文"
                val content = (d?.get("content") as? String)
                    ?: (d?.get("text") as? String).orEmpty()
                val hl = highlightStore.get(chapterId)
                val (index, offset) = highlightStore.position(chapterId)
                // Sentences come from the same content string that is shown, so highlight indexes
                // stay aligned only while that content is unchanged.
                _state.update {
                    it.copy(
                        loading = false,
                        resumeScrollIndex = index,
                        resumeScrollOffset = offset,
                        title = title,
                        content = content,
                        highlights = hl,
                        sentences = splitSentences(content),
                    )
                }
            }
            is DyResult.Error -> _state.update {
                it.copy(loading = false, error = book.message)
            }
        }
    }

    /**
     * Adds a highlight with an empty note and color 0 if the sentence has none, otherwise removes
     * every entry at that index. An index past the sentence list still gets an entry, with empty
     * text.
     */
    fun toggleHighlight(idx: Int) {
        val st = _state.value
        val existed = st.highlights.find { it.sentenceIndex == idx }
        val next = if (existed != null) {
            st.highlights.filter { it.sentenceIndex != idx }
        } else {
            st.highlights + BookHighlight(
                sentenceIndex = idx,
                sentenceText = st.sentences.getOrNull(idx)?.trim().orEmpty(),
                note = "",
                color = 0,
            )
        }
        persist(next)
    }

    fun saveHighlight(idx: Int, color: Int, note: String) {
        val st = _state.value
        val text = st.sentences.getOrNull(idx)?.trim().orEmpty()
        // Dropping any entry at idx first makes a save replace rather than duplicate it, and the
        // new entry goes to the end of the list.
        val without = st.highlights.filter { it.sentenceIndex != idx }
        persist(
            without + BookHighlight(
                sentenceIndex = idx,
                sentenceText = text,
                note = note.trim(),
                color = color,
            ),
        )
    }

    fun removeHighlight(idx: Int) {
        val st = _state.value
        persist(st.highlights.filter { it.sentenceIndex != idx })
    }

    /** 记住读到的位置，下次打开本章时从这里继续。 */
    fun saveScroll(chapterId: Int, index: Int, offset: Int) {
        viewModelScope.launch { highlightStore.savePosition(chapterId, index, offset) }
    }

    /**
     * State changes synchronously so the screen updates at once, while the store write reads the
     * chapter id only when the coroutine runs.
     */
    private fun persist(list: List<BookHighlight>) {
        _state.update { it.copy(highlights = list) }
        viewModelScope.launch {
            highlightStore.save(_state.value.chapterId, list)
        }
    }
}

/**
 * Each sentence keeps its terminator. For example, "你好。再见\n" gives "你好。" and "再见\n". Trailing text
 * with no terminator becomes the last item, and empty text gives an empty list.
 */
internal fun splitSentences(text: String): List<String> {
    val out = java.util.ArrayList<String>()
    val sb = StringBuilder()
    for (c in text) {
        sb.append(c)
        if (c == '。' || c == '！' || c == '？' || c == '；' || c == '\n') {
            out.add(sb.toString()); sb.clear()
        }
    }
    if (sb.isNotEmpty()) out.add(sb.toString())
    return out
}
