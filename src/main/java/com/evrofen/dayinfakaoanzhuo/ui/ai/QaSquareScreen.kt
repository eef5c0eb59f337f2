/*
 * Shows a browsable square of question-and-answer items, filterable by category, with a detail
 * page for one item. The view model's state decides which view is shown. When selectedId matches a
 * loaded item's id, the detail page replaces the list. Calling vm.openDetail(null) returns to the
 * list. Category chips and cards are built by helper objects that receive the view model and the
 * live state holder. Every like, dislike and favorite goes through one callback with the item, the
 * kind, the new on/off value and a reason. The toggles only display the flags and counts carried
 * by the item itself.
 */
package com.evrofen.dayinfakaoanzhuo.ui.ai

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Favorite
import androidx.compose.material.icons.rounded.FavoriteBorder
import androidx.compose.material.icons.rounded.Star
import androidx.compose.material.icons.rounded.StarBorder
import androidx.compose.material.icons.rounded.ThumbDown
import androidx.compose.material.icons.rounded.ThumbDownOffAlt
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.evrofen.dayinfakaoanzhuo.data.remote.dto.GeneralQaDto
import com.evrofen.dayinfakaoanzhuo.ui.components.DyError
import com.evrofen.dayinfakaoanzhuo.ui.components.DyLoading
import com.evrofen.dayinfakaoanzhuo.ui.components.DySurfaceCard
import com.evrofen.dayinfakaoanzhuo.ui.components.DyTopBar
import com.evrofen.dayinfakaoanzhuo.ui.components.MarkdownText
import com.evrofen.dayinfakaoanzhuo.ui.components.Pill
import com.evrofen.dayinfakaoanzhuo.ui.theme.MutedInk
import com.evrofen.dayinfakaoanzhuo.ui.theme.brandGold

/** 问答广场：按分类筛选，点开查看，点赞 / 点踩（附理由）/ 收藏。 */
@Composable
fun QaSquareScreen(
    onBack: () -> Unit,
    vm: QaSquareViewModel = hiltViewModel(),
) {
    // The holder itself, not just its value, is handed to the item builders, so they read the
    // current state when they compose.
    val stateHolder = vm.state.collectAsStateWithLifecycle()
    val state = stateHolder.value
    // An item with a null id can never be opened. If the selected item drops out of the list, the
    // screen falls back to the list.
    val open = state.items.firstOrNull { it.id != null && it.id == state.selectedId }
    // BackHandler is only composed while the detail is open, so elsewhere system back reaches
    // whatever handler sits below.
    if (open != null) {
        // Back (bar or system) closes the detail and returns to the list.
        BackHandler { vm.openDetail(null) }
        QaSquareDetail(open, onBack = { vm.openDetail(null) }, onInteract = vm::interact)
        // Returning early skips the list Scaffold, so only one of the two views is ever composed.
        return
    }
    Scaffold(topBar = { DyTopBar("问答广场", onBack) }) { inner ->
        when {
            // The full-screen spinner appears only on a first load. A reload with items already
            // present keeps the list visible.
            state.loading && state.items.isEmpty() -> DyLoading(Modifier.padding(inner))
            // An error replaces the list even when items are already loaded. Retry goes through
            // QaSquareLoadAction built on the same view model.
            state.error != null -> DyError(state.error, Modifier.padding(inner), onRetry = QaSquareLoadAction(vm))
            else -> Column(Modifier.padding(inner).fillMaxSize()) {
                // Categories are taken from the loaded items, in the order they first appear.
                // Because duplicates are removed, the names can serve as unique lazy-list keys.
                val categories = state.items.map { it.categoryName }.distinct()
                LazyRow(
                    contentPadding = PaddingValues(horizontal = 16.dp, vertical = 8.dp),
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                ) {
                    // The builders return functions that are called with the item scope, and with
                    // the index for the per-category chips.
                    item { QaSquareAllCategoryItem(vm, stateHolder)(this) }
                    items(categories.size, key = { categories[it] }) { i ->
                        QaSquareCategoryItemContent(categories, vm, stateHolder)(this, i)
                    }
                }
                // A null selectedCategory means no filter. Otherwise, only items whose
                // categoryName equals it exactly are shown.
                val shown = state.items.filter { state.selectedCategory == null || it.categoryName == state.selectedCategory }
                LazyColumn(
                    modifier = Modifier.fillMaxSize(),
                    contentPadding = PaddingValues(16.dp),
                    verticalArrangement = Arrangement.spacedBy(10.dp),
                ) {
                    // Cards carry no keys, so changing the filter rebinds cards by position.
                    items(shown.size) { i -> QaSquareCardItemContent(shown, vm)(this, i) }
                }
            }
        }
    }
}

/** One square item: category, question, answer preview, and the three toggles. */
@Composable
fun QaSquareCard(
    qa: GeneralQaDto,
    onClick: () -> Unit,
    onInteract: (GeneralQaDto, String, Boolean, String) -> Unit,
) {
    // The whole card opens the item. The toggle rows inside have their own clickable, so a tap on
    // them does not open the card.
    DySurfaceCard(modifier = Modifier.clickable(onClick = onClick)) {
        Pill(qa.categoryName, brandGold)
        Spacer(Modifier.height(6.dp))
        Text(qa.question.orEmpty(), fontWeight = FontWeight.SemiBold, maxLines = 2, style = MaterialTheme.typography.titleSmall)
        Spacer(Modifier.height(4.dp))
        // The preview drops Markdown formatting and is capped at three lines. A null answer shows
        // as empty text.
        Text(stripMarkdown(qa.answer.orEmpty()), color = MutedInk, maxLines = 3, style = MaterialTheme.typography.bodySmall)
        Spacer(Modifier.height(8.dp))
        QaInteractions(qa, onInteract)
    }
}

/**
 * The full question and the Markdown answer sit in one scrolling column, with the same toggles as
 * the card underneath.
 */
@Composable
private fun QaSquareDetail(
    qa: GeneralQaDto,
    onBack: () -> Unit,
    onInteract: (GeneralQaDto, String, Boolean, String) -> Unit,
) {
    Scaffold(topBar = { DyTopBar("问答详情", onBack) }) { inner ->
        Column(
            Modifier.padding(inner).fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            Pill(qa.categoryName, brandGold)
            Text(qa.question.orEmpty(), fontWeight = FontWeight.Bold, style = MaterialTheme.typography.titleLarge)
            HorizontalDivider()
            MarkdownText(qa.answer.orEmpty(), color = MaterialTheme.colorScheme.onSurface)
            HorizontalDivider()
            QaInteractions(qa, onInteract)
        }
    }
}

@Composable
private fun QaInteractions(qa: GeneralQaDto, onInteract: (GeneralQaDto, String, Boolean, String) -> Unit) {
    // The reason text and the open/closed flag are remembered at this call site and are not tied
    // to which item is passed. They are lost when the row leaves composition.
    val reason = remember { mutableStateOf("") }
    val showReport = remember { mutableStateOf(false) }
    Row(verticalAlignment = Alignment.CenterVertically) {
        // A null flag counts as off and a null count shows as 0, so missing fields never break the
        // row.
        val liked = qa.is_liked == true
        // The callback gets the opposite of the current flag, so a tap on a liked item sends
        // false. The reason is left empty.
        QaToggle(if (liked) Icons.Rounded.Favorite else Icons.Rounded.FavoriteBorder, liked, "点赞", qa.likes ?: 0) {
            onInteract(qa, "like", !liked, "")
        }
        Spacer(Modifier.width(20.dp))
        // A dislike asks for a reason first; taking one back needs none.
        val disliked = qa.is_disliked == true
        QaToggle(if (disliked) Icons.Rounded.ThumbDown else Icons.Rounded.ThumbDownOffAlt, disliked, "点踩", qa.dislikes ?: 0) {
            if (disliked) onInteract(qa, "dislike", false, "") else showReport.value = true
        }
        Spacer(Modifier.width(20.dp))
        val fav = qa.is_favorited == true
        // Favorite works like like: the new value is the inverse of is_favorited, and no reason is
        // sent.
        QaToggle(if (fav) Icons.Rounded.Star else Icons.Rounded.StarBorder, fav, "收藏", qa.favorites ?: 0) {
            onInteract(qa, "favorite", !fav, "")
        }
    }
    // The reason is asked for in place, under the toggles.
    if (showReport.value) {
        Spacer(Modifier.height(8.dp))
        // The reason field is optional, so submitting it empty is allowed.
        OutlinedTextField(
            value = reason.value,
            onValueChange = { reason.value = it },
            modifier = Modifier.fillMaxWidth(),
            label = { Text("点踩理由（选填）") },
        )
        // Cancel only hides the form. It sends nothing and keeps the typed reason for the next
        // time the form opens.
        Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.End) {
            TextButton(onClick = { showReport.value = false }) { Text("取消") }
            // The submit button is built from the callback, the item and both local states, then
            // invoked in place.
            QaDislikeButton(onInteract, qa, reason, showReport)()
        }
    }
}

/**
 * The icon and the count turn gold together when on. The label doubles as the icon's accessibility
 * description.
 */
@Composable
private fun QaToggle(vector: ImageVector, on: Boolean, label: String, count: Int, onClick: () -> Unit) {
    Row(Modifier.clickable(onClick = onClick), verticalAlignment = Alignment.CenterVertically) {
        Icon(vector, contentDescription = label, modifier = Modifier.size(20.dp), tint = if (on) brandGold else MutedInk)
        Spacer(Modifier.width(4.dp))
        Text("$count", color = if (on) brandGold else Color.Unspecified, style = MaterialTheme.typography.labelMedium)
    }
}
