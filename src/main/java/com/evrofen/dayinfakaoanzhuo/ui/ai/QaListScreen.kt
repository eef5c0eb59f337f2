/*
 * Shows the saved question-and-answer history held in QaListViewModel's state as a scrollable list
 * of cards. The screen picks one view at a time: loading, error with retry, empty hint, or the
 * list. Tapping a card passes its id to onOpen, and its delete button passes the id to the view
 * model. Entries without an id can be neither opened nor deleted.
 */
package com.evrofen.dayinfakaoanzhuo.ui.ai

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.ChevronRight
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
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
import com.evrofen.dayinfakaoanzhuo.ui.theme.brandBlue

/** 问答列表。 */
@Composable
fun QaListScreen(
    onBack: () -> Unit,
    onOpen: (Int) -> Unit,
    model: QaListViewModel = hiltViewModel(),
) {
    // Collection follows the lifecycle, so state updates are only gathered while the screen is at
    // least started, and each new state recomposes the screen.
    val state by model.state.collectAsStateWithLifecycle()
    Scaffold(topBar = { DyTopBar("历史对话", onBack) }) { inner ->
        when {
            // Branch order sets priority: loading hides everything else, and an error hides the
            // list even when items are still held.
            state.loading -> DyLoading()
            // Retry calls load again, which lets the view model rebuild the state.
            state.error != null -> DyError(state.error!!, onRetry = model::load)
            state.items.isEmpty() ->
                DyEmpty("还没有历史对话", "去 AI 答疑问个问题看看")
            else -> LazyColumn(
                modifier = Modifier.padding(inner).fillMaxSize(),
                contentPadding = PaddingValues(16.dp),
                verticalArrangement = Arrangement.spacedBy(10.dp),
            ) {
                // Items without an id get the key "noid-<index>", so every row still has a key;
                // such keys follow position rather than the item itself.
                itemsIndexed(state.items, key = { index, item -> item.id ?: "noid-$index" }) { _, dto ->
                    DySurfaceCard(modifier = Modifier.clickable(enabled = dto.id != null) { dto.id?.let(onOpen) }) {
                        // A null question shows as blank text and is clipped to two lines.
                        Text(dto.user_question ?: "", maxLines = 2, style = MaterialTheme.typography.titleSmall)
                        Spacer(Modifier.height(6.dp))
                        // A 200-character answer shows its first 160 characters plus "...", while
                        // an answer of exactly 160 shows in full with no ellipsis.
                        Text(
                            (dto.gpt_answer?.take(160) ?: "") + if ((dto.gpt_answer?.length ?: 0) > 160) "..." else "",
                            color = MaterialTheme.colorScheme.onSurfaceVariant,
                            style = MaterialTheme.typography.bodySmall,
                        )
                        Spacer(Modifier.height(6.dp))
                        Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                            Text("查看详情", color = brandBlue, style = MaterialTheme.typography.labelMedium)
                            Icon(Icons.Rounded.ChevronRight, null, Modifier.size(16.dp), tint = brandBlue)
                            // The weighted spacer takes the free width and pushes the delete
                            // button to the row's end.
                            Spacer(Modifier.weight(1f))
                            // Delete runs at once without asking first, and only for items that
                            // have an id.
                            TextButton(onClick = { dto.id?.let(model::delete) }) { Text("删除") }
                        }
                    }
                }
            }
        }
    }
}
