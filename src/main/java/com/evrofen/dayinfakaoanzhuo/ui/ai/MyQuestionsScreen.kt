/*
 * Shows the user's own AI questions in two tabs: questions asked while doing exercises, and
 * questions posted to the square. Everything comes from MyQuestionsViewModel state. When the view
 * model's selectedGeneralId matches a loaded square item, a detail view for that item replaces the
 * whole screen. Calling openGeneral(null) clears the selection and brings the list back. List
 * cards preview each answer as plain text through stripMarkdown, while the detail renders the full
 * markdown. Like and favorite taps go back through interactGeneral with the toggled value, and
 * exercise rows can be opened by id or deleted.
 */
package com.evrofen.dayinfakaoanzhuo.ui.ai

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.ChevronRight
import androidx.compose.material.icons.rounded.Favorite
import androidx.compose.material.icons.rounded.FavoriteBorder
import androidx.compose.material.icons.rounded.Star
import androidx.compose.material.icons.rounded.StarBorder
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.evrofen.dayinfakaoanzhuo.data.remote.dto.QaItemDto
import com.evrofen.dayinfakaoanzhuo.ui.components.DyEmpty
import com.evrofen.dayinfakaoanzhuo.ui.components.DyError
import com.evrofen.dayinfakaoanzhuo.ui.components.DyLoading
import com.evrofen.dayinfakaoanzhuo.ui.components.DySurfaceCard
import com.evrofen.dayinfakaoanzhuo.ui.components.DyTopBar
import com.evrofen.dayinfakaoanzhuo.ui.components.MarkdownText
import com.evrofen.dayinfakaoanzhuo.ui.theme.BrandBlue

import kotlin.collections.listOfNotNull
import kotlin.text.Regex

@Composable
fun MyQuestionsScreen(
    onBack: () -> Unit,
    onOpenMcq: (Int) -> Unit,
    vm: MyQuestionsViewModel = hiltViewModel(),
) {
    // collectAsStateWithLifecycle only collects while the lifecycle is at least STARTED, so the
    // screen redraws from the view model's latest state when it becomes visible again.
    val state by vm.state.collectAsStateWithLifecycle()
    // The selected item is looked up again in the current list on every recomposition. If a reload
    // drops that id from state.general, the lookup yields null and the list is shown instead of a
    // detail.
    val openGeneral = state.general.firstOrNull { it.id == state.selectedGeneralId }
    // Kept above the early return, so the list reopens on the tab the item was opened from.
    var tab by rememberSaveable { mutableStateOf(0) }

    if (openGeneral != null) {
        // Back from the detail only clears the selection in the view model. The outer onBack is
        // not called, so the user lands on this list again.
        GeneralQaDetail(openGeneral, onBack = { vm.openGeneral(null) }, onInteract = vm::interactGeneral)
        return
    }

    Scaffold(topBar = { DyTopBar("我的提问", onBack = onBack) }) { inner ->
        Column(modifier = Modifier.padding(inner).fillMaxSize()) {
            TabRow(selectedTabIndex = tab) {
                // Tab counts read the list sizes directly, so they are shown even while loading or
                // after an error.
                Tab(selected = tab == 0, onClick = { tab = 0 }, text = { Text("做题提问 (${state.mcq.size})") })
                Tab(selected = tab == 1, onClick = { tab = 1 }, text = { Text("广场提问 (${state.general.size})") })
            }
            // Loading wins over error, and both replace the content of whichever tab is selected.
            // The tab row itself stays visible.
            if (state.loading) {
                DyLoading()
            } else if (state.error != null) {
                // Retry reloads through vm.load(), which then drives loading and error back
                // through state.
                DyError(state.error!!, onRetry = { vm.load() })
            } else if (tab == 0) {
                if (state.mcq.isEmpty()) {
                    DyEmpty(title = "还没有做题提问", subtitle = "做题时点「向 AI 提问」，记录会显示在这里")
                } else {
                    // Tapping an exercise row without an id does nothing, and its delete is
                    // skipped too. With an id, onOpenMcq receives it and deleteMcq is called with
                    // it.
                    LazyColumn(
                        modifier = Modifier.fillMaxSize(),
                        contentPadding = PaddingValues(16.dp),
                        verticalArrangement = Arrangement.spacedBy(10.dp),
                    ) {
                        // Rows are keyed by id, and a row without one by its place.
                        itemsIndexed(
                            state.mcq,
                            key = { index, item -> item.id ?: "noid-$index" },
                        ) { _, q -> McqQuestionCard(q, onClick = { onOpenMcq(q.id ?: return@McqQuestionCard) }, onDelete = { q.id?.let(vm::deleteMcq) }) }
                    }
                }
            } else {
                if (state.general.isEmpty()) {
                    DyEmpty(title = "还没有广场提问", subtitle = "在「问答广场」发起提问后会显示在这里")
                } else {
                    LazyColumn(
                        modifier = Modifier.fillMaxSize(),
                        contentPadding = PaddingValues(16.dp),
                        verticalArrangement = Arrangement.spacedBy(10.dp),
                    ) {
                        // Square rows use the same keys. A tap stores the id in the view model,
                        // and the detail then appears through the lookup at the top of this
                        // function on the next state.
                        itemsIndexed(
                            state.general,
                            key = { index, item -> item.id ?: "noid-$index" },
                        ) { _, q -> GeneralQaCard(q, onClick = { vm.openGeneral(q.id) }) }
                    }
                }
            }
        }
    }
}

@Composable
private fun McqQuestionCard(q: QaItemDto, onClick: () -> Unit, onDelete: () -> Unit) {
    DySurfaceCard(modifier = Modifier.clickable(onClick = onClick)) {
        // Blank names are dropped before joining. Subject "Math" with a blank chapter gives
        // "Math", and both present give "Math · Algebra". With neither, the result is empty and no
        // chip is drawn.
        val labels = listOfNotNull(
            q.subject_name?.takeIf { it.isNotBlank() },
            q.chapter_name?.takeIf { it.isNotBlank() },
        ).joinToString(" · ")
        if (labels.isNotBlank()) {
            CategoryChip(labels)
            Spacer(Modifier.height(6.dp))
        }
        // Null questions show as empty, and both question and answer preview are cut to two lines.
        Text(q.user_question.orEmpty(), fontWeight = FontWeight.SemiBold, maxLines = 2, style = MaterialTheme.typography.titleSmall)
        Spacer(Modifier.height(4.dp))
        Text(
            stripMarkdown(q.gpt_answer.orEmpty()),
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            maxLines = 2,
            style = MaterialTheme.typography.bodySmall,
        )
        Spacer(Modifier.height(6.dp))
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text("查看详情", color = BrandBlue, style = MaterialTheme.typography.labelMedium)
            Icon(
                Icons.Rounded.ChevronRight, contentDescription = null,
                modifier = Modifier.size(16.dp), tint = BrandBlue,
            )
            // The weighted spacer takes the free width, pushing the date and the delete button to
            // the right edge.
            Spacer(Modifier.weight(1f))
            q.created_at?.takeIf { it.isNotBlank() }?.let {
                // Only the first ten characters are kept, so a timestamp that starts with a
                // year-month-day date shows just that date. Shorter strings are shown whole.
                Text(it.take(10), color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.labelSmall)
            }
            // Delete calls the view model at once, without a confirmation step.
            TextButton(onClick = onDelete) { Text("删除", color = MaterialTheme.colorScheme.error) }
        }
    }
}

@Composable
private fun GeneralQaCard(qa: com.evrofen.dayinfakaoanzhuo.data.remote.dto.GeneralQaDto, onClick: () -> Unit) {
    DySurfaceCard(modifier = Modifier.clickable(onClick = onClick)) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // The category name goes into the chip as-is, so unlike the exercise card this chip is
            // always drawn.
            CategoryChip(qa.categoryName)
            Spacer(Modifier.weight(1f))
            // The not-public marker appears only when is_public is exactly false. A null value
            // shows no marker.
            if (qa.is_public == false) {
                Text("未公开", color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.labelSmall)
            }
        }
        Spacer(Modifier.height(6.dp))
        Text(qa.question.orEmpty(), fontWeight = FontWeight.SemiBold, maxLines = 2, style = MaterialTheme.typography.titleSmall)
        Spacer(Modifier.height(4.dp))
        Text(
            stripMarkdown(qa.answer.orEmpty()),
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            maxLines = 2,
            style = MaterialTheme.typography.bodySmall,
        )
        Spacer(Modifier.height(8.dp))
        Row(verticalAlignment = Alignment.CenterVertically) {
            Icon(Icons.Rounded.FavoriteBorder, null, Modifier.size(16.dp), MaterialTheme.colorScheme.onSurfaceVariant)
            Spacer(Modifier.width(3.dp))
            // Missing like and favorite counts display as 0.
            Text("${qa.likes ?: 0}", color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.labelSmall)
            Spacer(Modifier.width(12.dp))
            Icon(Icons.Rounded.StarBorder, null, Modifier.size(16.dp), MaterialTheme.colorScheme.onSurfaceVariant)
            Spacer(Modifier.width(3.dp))
            Text("${qa.favorites ?: 0}", color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.labelSmall)
            Spacer(Modifier.weight(1f))
            qa.created_at?.takeIf { it.isNotBlank() }?.let {
                Text(it.take(10), color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.labelSmall)
            }
            Icon(
                Icons.Rounded.ChevronRight, contentDescription = null,
                modifier = Modifier.size(18.dp), tint = MaterialTheme.colorScheme.onSurfaceVariant,
            )
        }
    }
}

@Composable
private fun GeneralQaDetail(
    qa: com.evrofen.dayinfakaoanzhuo.data.remote.dto.GeneralQaDto,
    onBack: () -> Unit,
    onInteract: (com.evrofen.dayinfakaoanzhuo.data.remote.dto.GeneralQaDto, String, Boolean, String) -> Unit,
) {
    // The detail has its own Scaffold and scrolls vertically, so long answers stay reachable below
    // the top bar.
    Scaffold(topBar = { DyTopBar("问答详情", onBack = onBack) }) { inner ->
        Column(
            modifier = Modifier
                .padding(inner)
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .padding(16.dp),
        ) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                CategoryChip(qa.categoryName)
                Spacer(Modifier.weight(1f))
                if (qa.is_public == false) {
                    Text("未公开", color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.labelSmall)
                }
            }
            Spacer(Modifier.height(12.dp))
            Text(qa.question.orEmpty(), fontWeight = FontWeight.Bold, style = MaterialTheme.typography.titleLarge)
            qa.created_at?.takeIf { it.isNotBlank() }?.let {
                Spacer(Modifier.height(6.dp))
                Text(it.take(10), color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.labelSmall)
            }
            Spacer(Modifier.height(12.dp))
            HorizontalDivider()
            Spacer(Modifier.height(12.dp))
            // Here the full answer is rendered as markdown rather than stripped.
            MarkdownText(qa.answer.orEmpty(), color = MaterialTheme.colorScheme.onSurface)
            Spacer(Modifier.height(16.dp))
            HorizontalDivider()
            Spacer(Modifier.height(12.dp))
            Row(verticalAlignment = Alignment.CenterVertically) {
                // A null is_liked counts as not liked for both the icon and the colour.
                val liked = qa.is_liked == true
                // A tap sends the item, the action "like", the opposite of the current flag, and
                // an empty final argument. Counts and icons come from qa, so the chip only changes
                // once the view model publishes updated state.
                InteractionChip(
                    if (liked) Icons.Rounded.Favorite else Icons.Rounded.FavoriteBorder,
                    if (liked) Color(0xFFE5547B) else MaterialTheme.colorScheme.onSurfaceVariant,
                    qa.likes ?: 0,
                ) { onInteract(qa, "like", !(qa.is_liked ?: false), "") }
                Spacer(Modifier.width(20.dp))
                val fav = qa.is_favorited == true
                // Same flow as the like chip, with the action "favorite" and the favorited flag.
                InteractionChip(
                    if (fav) Icons.Rounded.Star else Icons.Rounded.StarBorder,
                    if (fav) Color(0xFFE0A83B) else MaterialTheme.colorScheme.onSurfaceVariant,
                    qa.favorites ?: 0,
                ) { onInteract(qa, "favorite", !(qa.is_favorited ?: false), "") }
            }
        }
    }
}

@Composable
private fun CategoryChip(name: String) {
    // The chip is filled with BrandBlue at 12 percent alpha, while its text uses full-strength
    // BrandBlue.
    Surface(
        shape = RoundedCornerShape(6.dp),
        color = BrandBlue.copy(alpha = 0.12f),
        contentColor = BrandBlue,
    ) {
        Text(name, modifier = Modifier.padding(horizontal = 8.dp, vertical = 3.dp), fontWeight = FontWeight.Medium, style = MaterialTheme.typography.labelSmall)
    }
}

@Composable
private fun InteractionChip(
    vector: androidx.compose.ui.graphics.vector.ImageVector,
    color: Color,
    count: Int,
    onClick: () -> Unit,
) {
    // The whole row, icon and count together, is one click target.
    Row(modifier = Modifier.clickable(onClick = onClick), verticalAlignment = Alignment.CenterVertically) {
        Icon(vector, contentDescription = null, modifier = Modifier.size(20.dp), tint = color)
        Spacer(Modifier.width(4.dp))
        Text("$count", color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.labelMedium)
    }
}

/** Strip the most common markdown so a QA answer previews as plain text. */
internal fun stripMarkdown(t: String): String {
    // The steps run in order: headings, then bold or italic, then backticks, then newlines. For
    // example, "## Title\n**bold** `x`" becomes "Title\n**bold** `x`", then "Title\nbold `x`",
    // then "Title\nbold x", and finally "Title bold x". The first pattern removes any run of up to
    // six # and following spaces anywhere, not only at line starts, so "C# code" becomes "C code".
    return t.replace(Regex("#{1,6}\\s*"), "")
        .replace(Regex("\\*{1,2}([^*]+)\\*{1,2}"), "$1")
        .replace(Regex("`{1,3}"), "")
        .replace(Regex("\n+"), " ")
        .trim()
}
