/*
 * Shows the user's saved notes as a list of cards, reading everything from the state flow of
 * NotesViewModel. The screen is driven only by that state and sends user actions back to the
 * model: retry calls load, and the delete icon calls delete with the note id. Navigation is left
 * to the caller, through onBack and onOpen.
 */
package com.evrofen.dayinfakaoanzhuo.ui.notes

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.evrofen.dayinfakaoanzhuo.ui.components.DyEmpty
import com.evrofen.dayinfakaoanzhuo.ui.components.DyError
import com.evrofen.dayinfakaoanzhuo.ui.components.DyLoading
import com.evrofen.dayinfakaoanzhuo.ui.components.DySurfaceCard
import com.evrofen.dayinfakaoanzhuo.ui.components.DyTopBar

/**
 * The model defaults to the Hilt-provided instance, so callers normally pass only the two
 * navigation callbacks.
 */
@Composable
fun NotesScreen(onBack: () -> Unit, onOpen: (Int) -> Unit, model: NotesViewModel = hiltViewModel()) {
    // The state is collected with the lifecycle, so collection pauses while the screen is below
    // the started state and each new state recomposes the screen.
    val state by model.state.collectAsStateWithLifecycle()

    Scaffold(topBar = { DyTopBar("我的笔记", onBack = onBack) }) { inner ->
        when {
            // The branches are checked in order, so a loading state hides any error, and an error
            // hides an empty list.
            state.loading -> DyLoading()
            // The double bang is needed because a delegated property cannot be smart-cast,
            // although the null check on the line has just run.
            state.error != null -> DyError(state.error!!, onRetry = { model.load() })
            state.notes.isEmpty() -> DyEmpty("还没有笔记", "做题时点击「笔记」按钮即可保存")
            else -> LazyColumn(modifier = Modifier.padding(inner).fillMaxSize(), contentPadding = PaddingValues(16.dp), verticalArrangement = Arrangement.spacedBy(10.dp)) {
                // Keys tie each card to its note id, so the other cards keep their place when one
                // is deleted. A note without an id is keyed by its place.
                itemsIndexed(state.notes, key = { index, note -> note.id ?: "noid-$index" }) { _, n ->
                    // Tapping the card opens the note's detail; a note with a null id opens nothing.
                    DySurfaceCard(Modifier.clickable { n.id?.let(onOpen) }) {
                        Row(verticalAlignment = Alignment.CenterVertically) {
                            // Subject and chapter joined; falls back to the note type, then a generic label
                            Text(listOfNotNull(n.subject_name?.takeIf(String::isNotBlank), n.chapter_name?.takeIf(String::isNotBlank)).joinToString(" · ").ifBlank { n.notetype ?: "笔记" }, style = MaterialTheme.typography.labelSmall, color = MaterialTheme.colorScheme.onSurfaceVariant, modifier = Modifier.weight(1f))
                            // Deleting needs an id, so the icon does nothing for a note whose id
                            // is null.
                            IconButton(onClick = { n.id?.let(model::delete) }) { Icon(Icons.Default.Delete, "删除", tint = MaterialTheme.colorScheme.error) }
                        }
                        Text(n.getText(), style = MaterialTheme.typography.bodyMedium)
                        // Only the first ten characters are shown, so a 19-character timestamp is
                        // cut to ten. A null or blank value shows neither the spacer nor the text.
                        n.created_at?.takeIf(String::isNotBlank)?.take(10)?.let {
                            Spacer(Modifier.height(6.dp))
                            Text(it, style = MaterialTheme.typography.labelSmall, color = MaterialTheme.colorScheme.onSurfaceVariant)
                        }
                    }
                }
            }
        }
    }
}
