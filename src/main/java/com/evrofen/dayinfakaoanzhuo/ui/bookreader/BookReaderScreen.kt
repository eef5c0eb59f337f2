/*
 * Renders a chapter as a lazy list of trimmed sentences and tints each sentence that has a
 * highlight. A dialog lets the reader add, recolor, annotate or remove a highlight, and tapping
 * sentences to open it works only while the switch is on. State comes from the view model's state
 * flow, and the body shows a spinner, a purchase prompt or an error before the list. The scroll
 * position is saved through saveScroll when scrolling stops and, at most every two seconds, while
 * it runs. editIndex and showPanel drive the two dialogs, and the sorted highlight panel can hand
 * off to the edit dialog.
 */
package com.evrofen.dayinfakaoanzhuo.ui.bookreader

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.List
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Badge
import androidx.compose.material3.BadgedBox
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.compose.runtime.saveable.rememberSaveable
import com.evrofen.dayinfakaoanzhuo.ui.components.DyEmpty
import com.evrofen.dayinfakaoanzhuo.ui.components.DyTopBar

/**
 * A highlight's stored color is an index into this list and is always clamped to 0..lastIndex
 * before lookup, so 5 shows the last color and -1 shows the first.
 */
internal val HighlightColors = listOf(
    Color(0xFFFFE082), Color(0xFFA5D6A7), Color(0xFFF48FB1),
)

/** 教材章节阅读器（句段制）：正文按句号切句；开启「划线模式」后点句子高亮并写批注。 */
@Composable
fun BookReaderScreen(
    chapterId: Int,
    onBack: () -> Unit,
    vm: BookReaderViewModel = hiltViewModel(),
) {
    val state by vm.state.collectAsStateWithLifecycle()
    // Keyed on chapterId, so load runs once per chapter rather than on every recomposition.
    LaunchedEffect(chapterId) { vm.load(chapterId) }
    var annotate by rememberSaveable { mutableStateOf(false) }
    // -1 means no edit dialog is open; any value from 0 up is the index in state.sentences being
    // edited.
    var editIndex by rememberSaveable { mutableStateOf(-1) }
    var showPanel by rememberSaveable { mutableStateOf(false) }

    Scaffold(
        topBar = {
            DyTopBar(if (state.title.isBlank()) "教材" else state.title, onBack, actions = {
                Text("划线", style = MaterialTheme.typography.labelMedium)
                Switch(checked = annotate, onCheckedChange = { annotate = it })
                IconButton(onClick = { showPanel = true }) {
                    // The badge appears only when the chapter has highlights, and its number is
                    // the list size.
                    BadgedBox(badge = { if (state.highlights.isNotEmpty()) Badge { Text("${state.highlights.size}") } }) {
                        Icon(Icons.AutoMirrored.Filled.List, "批注列表")
                    }
                }
            })
        },
    ) { padding ->
        if (state.loading) {
            Box(Modifier.fillMaxSize().padding(padding), contentAlignment = Alignment.Center) { CircularProgressIndicator() }
            // Returning from the content lambda skips the remaining branches and the list,
            // including the scroll-saving effects below.
            return@Scaffold
        }
        // Availability is checked before error, so a locked chapter shows the purchase prompt even
        // when an error is also set.
        if (!state.available) {
            Box(Modifier.fillMaxSize().padding(padding)) {
                DyEmpty(title = "本章需购买教材", subtitle = "前 3 章免费试读；购买对应教材后即可阅读全部章节")
            }
            return@Scaffold
        }
        if (state.error != null) {
            Box(Modifier.fillMaxSize().padding(padding), contentAlignment = Alignment.Center) {
                Text(state.error.orEmpty(), color = MaterialTheme.colorScheme.error)
            }
            return@Scaffold
        }
        // The resume values are read only when this state is first created, which happens after
        // loading has finished. A negative saved index starts at 0. After a configuration change,
        // the Saver restores the live position instead.
        val listState = rememberSaveable(saver = LazyListState.Saver) { LazyListState(state.resumeScrollIndex.coerceAtLeast(0), state.resumeScrollOffset) }
        // Time of the last throttled save, shared by both collectors. Stopping a scroll resets it
        // to 0, so the next scroll saves on its first emission.
        var lastSaveMs by remember { mutableStateOf(0L) }
        // The snapshot changes when scrolling stops, so this collector persists the final resting
        // position each time a scroll ends, as well as on any position change while idle.
        LaunchedEffect(listState) {
            snapshotFlow { listState.isScrollInProgress to Pair(listState.firstVisibleItemIndex, listState.firstVisibleItemScrollOffset) }
                .collect { (scrolling, _) ->
                    if (!scrolling) { lastSaveMs = 0L; vm.saveScroll(chapterId, listState.firstVisibleItemIndex, listState.firstVisibleItemScrollOffset) }
                }
        }
        // Throttles saves during a scroll: with lastSaveMs 0 the first emission saves, and later
        // emissions save only once 2000 ms have passed since the last save.
        LaunchedEffect(listState) {
            snapshotFlow { listState.isScrollInProgress to Pair(listState.firstVisibleItemIndex, listState.firstVisibleItemScrollOffset) }
                .collect { (scrolling, pos) ->
                    if (scrolling) {
                        val now = System.currentTimeMillis()
                        if (now - lastSaveMs >= 2000L) { lastSaveMs = now; vm.saveScroll(chapterId, pos.first, pos.second) }
                    }
                }
        }
        // The header is item 0, so sentence i sits at list index i + 1, and the saved and restored
        // scroll index counts the header.
        LazyColumn(Modifier.fillMaxSize().padding(padding), state = listState, contentPadding = PaddingValues(horizontal = 18.dp, vertical = 12.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
            item {
                Text(state.title, style = MaterialTheme.typography.titleLarge)
                if (state.highlights.isNotEmpty()) {
                    Text("本章已有 ${state.highlights.size} 条批注，右上角查看", color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.labelMedium)
                }
                Spacer(Modifier.height(8.dp))
            }
            // The index is the position in state.sentences, blank entries included, which keeps
            // highlight sentenceIndex values aligned with the raw list.
            itemsIndexed(state.sentences) { index, sentence ->
                val hl = state.highlights.find { it.sentenceIndex == index }
                val s = sentence.trim()
                // A blank sentence emits nothing but keeps its index, so the indices of later
                // sentences do not shift.
                if (s.isEmpty()) return@itemsIndexed
                // Rows are tappable only in annotation mode. Otherwise taps do nothing, even on
                // highlighted sentences.
                Row(Modifier.fillMaxWidth().then(
                    if (annotate) Modifier.clickable { editIndex = index } else Modifier
                ).padding(vertical = 2.dp), verticalAlignment = Alignment.CenterVertically) {
                    Text(
                        s,
                        modifier = Modifier
                            .weight(1f)
                            .then(if (hl != null) Modifier.background(HighlightColors[hl.color.coerceIn(0, HighlightColors.lastIndex)]) else Modifier)
                            .padding(horizontal = 4.dp, vertical = 2.dp),
                        style = MaterialTheme.typography.bodyLarge,
                        lineHeight = MaterialTheme.typography.bodyLarge.lineHeight * 1.15f,
                    )
                    // When hl is null, its note is null and isNullOrBlank is true, so the marker
                    // needs both a non-blank note and annotation mode.
                    if (!hl?.note.isNullOrBlank() && annotate) {
                        Text("注", color = MaterialTheme.colorScheme.primary, modifier = Modifier.padding(start = 4.dp), style = MaterialTheme.typography.labelSmall)
                    }
                }
            }
            item { Spacer(Modifier.height(80.dp)) }
        }
    }

    // The dialog sits outside the Scaffold content and opens whenever editIndex is set, whether
    // from a sentence tap or from the panel.
    if (editIndex >= 0) {
        val existing = state.highlights.find { it.sentenceIndex == editIndex }
        // Keyed on editIndex, so opening a different sentence resets the fields to that sentence's
        // existing highlight. A new one defaults to an empty note and color 0.
        var popNote by rememberSaveable(editIndex) { mutableStateOf(existing?.note.orEmpty()) }
        var popColor by rememberSaveable(editIndex) { mutableStateOf(existing?.color ?: 0) }
        AlertDialog(
            onDismissRequest = { editIndex = -1 },
            title = { Text("划线批注") },
            text = {
                Column {
                    // getOrNull yields an empty preview if the index is past the sentence list,
                    // and the preview is cut to 80 characters.
                    val sentenceText = state.sentences.getOrNull(editIndex)?.trim().orEmpty()
                    Text(sentenceText.take(80), color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.bodySmall)
                    Spacer(Modifier.height(10.dp))
                    Row(horizontalArrangement = Arrangement.spacedBy(10.dp)) {
                        for (ci in HighlightColors.indices) {
                            // Each swatch sets popColor to its own index, and the check mark
                            // follows the current choice.
                            Box(Modifier.size(28.dp).clip(CircleShape).background(HighlightColors[ci])
                                .clickable { popColor = ci }, contentAlignment = Alignment.Center) {
                                if (popColor == ci) Text("✓", color = Color(0xFF1A1A1A))
                            }
                        }
                    }
                    Spacer(Modifier.height(10.dp))
                    // Each edit keeps only the first 500 characters, so pasting longer text is
                    // truncated rather than rejected.
                    OutlinedTextField(value = popNote, onValueChange = { popNote = it.take(500) }, label = { Text("批注（可留空）") }, modifier = Modifier.fillMaxWidth(), maxLines = 4)
                }
            },
            confirmButton = { TextButton(onClick = { vm.saveHighlight(editIndex, popColor, popNote); editIndex = -1 }) { Text("保存划线") } },
            dismissButton = {
                Row(verticalAlignment = Alignment.Top) {
                    // Removes any highlight at this index, then closes the dialog.
                    TextButton(onClick = { vm.removeHighlight(editIndex); editIndex = -1 }) { Text("取消划线") }
                    // Closes without saving, and any unsaved color or note changes are discarded.
                    TextButton(onClick = { editIndex = -1 }) { Text("关闭") }
                }
            },
        )
    }
    // The panel lists every highlight in the chapter, including those on sentences that are now
    // blank.
    if (showPanel) {
        AlertDialog(
            onDismissRequest = { showPanel = false },
            title = { Text("我的划线 · 批注（${state.highlights.size}）") },
            text = {
                if (state.highlights.isEmpty()) {
                    Text("本章还没有划线。开启「划线模式」点句即可高亮。", color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.bodyMedium)
                } else {
                    LazyColumn(Modifier.heightIn(max = 380.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
                        // Sorted by sentenceIndex so cards follow reading order, whatever order
                        // the state holds them in.
                        items(state.highlights.sortedBy { it.sentenceIndex }) { h ->
                            Card(colors = CardDefaults.cardColors(containerColor = HighlightColors[h.color.coerceIn(0, HighlightColors.lastIndex)]), modifier = Modifier.fillMaxWidth().clickable {
                                // One tap closes the panel and opens the edit dialog for that
                                // sentence, even when annotation mode is off.
                                editIndex = h.sentenceIndex; showPanel = false
                            }) {
                                Column(Modifier.padding(10.dp)) {
                                    // Shows the highlight's own stored sentenceText rather than
                                    // reading state.sentences, capped at 100 characters and three
                                    // lines.
                                    Text(h.sentenceText.take(100), maxLines = 3, overflow = TextOverflow.Ellipsis, color = Color(0xFF2A2722))
                                    if (h.note.isNotBlank()) Text(h.note, color = Color(0xFF5A5046), style = MaterialTheme.typography.bodySmall)
                                }
                            }
                        }
                    }
                }
            },
            confirmButton = { TextButton(onClick = { showPanel = false }) { Text("关闭") } },
        )
    }
}
