/*
 * Shows one note fetched by the view model, reading its state with lifecycle-aware collection and
 * requesting a load for the given note id. The state's fields pick one of four views in a fixed
 * order: spinner, error with retry, empty notice, or the note's type, content and creation time.
 * The view model owns loading and the state; the screen only reads it and calls load.
 */
package com.evrofen.dayinfakaoanzhuo.ui.notedetail

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.evrofen.dayinfakaoanzhuo.ui.components.DyEmpty
import com.evrofen.dayinfakaoanzhuo.ui.components.DyError
import com.evrofen.dayinfakaoanzhuo.ui.components.DyLoading
import com.evrofen.dayinfakaoanzhuo.ui.components.DyTopBar

@Composable
fun NoteDetailScreen(
    noteId: Int,
    onBack: () -> Unit,
    vm: NoteDetailVM = hiltViewModel(),
) {
    val st by vm.state.collectAsStateWithLifecycle()
    // Keyed on noteId, so load runs when the screen enters composition and again whenever the id
    // changes, not on every recomposition.
    LaunchedEffect(noteId) { vm.load(noteId) }
    Scaffold(topBar = { DyTopBar("笔记详情", onBack) }) { inner ->
        when {
            // Loading is checked first, so any error or note already in the state stays hidden
            // while loading is true.
            st.loading -> DyLoading()
            // Retry reloads the same note id that the screen was opened with.
            st.error != null -> DyError(st.error!!, onRetry = { vm.load(noteId) })
            st.note == null -> DyEmpty("笔记不存在")
            else -> {
                val n = st.note!!
                Column(
                    Modifier.padding(inner).fillMaxSize()
                        .verticalScroll(rememberScrollState()).padding(16.dp),
                    verticalArrangement = Arrangement.spacedBy(8.dp),
                ) {
                    // A null note type is shown as "MCQ".
                    Text(
                        "类型 ${n.notetype ?: "MCQ"}",
                        style = MaterialTheme.typography.labelSmall,
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                    )
                    // Null content renders as an empty line of text.
                    Text(n.note_content ?: "", style = MaterialTheme.typography.bodyMedium)
                    if (n.created_at != null) {
                        Text(
                            "创建于 ${n.created_at.take(19)}",
                            style = MaterialTheme.typography.labelSmall,
                            color = MaterialTheme.colorScheme.onSurfaceVariant,
                        )
                    }
                }
            }
        }
    }
}
