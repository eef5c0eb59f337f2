package com.evrofen.dayinfakaoanzhuo.ui.study

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.CheckCircle
import androidx.compose.material.icons.rounded.RadioButtonUnchecked
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.evrofen.dayinfakaoanzhuo.data.remote.dto.StudyCardDto
import com.evrofen.dayinfakaoanzhuo.ui.components.DyCard
import com.evrofen.dayinfakaoanzhuo.ui.components.DyEmpty
import com.evrofen.dayinfakaoanzhuo.ui.components.DyError
import com.evrofen.dayinfakaoanzhuo.ui.components.DyLoading
import com.evrofen.dayinfakaoanzhuo.ui.components.DyPrimaryButton
import com.evrofen.dayinfakaoanzhuo.ui.components.DyTopBar
import com.evrofen.dayinfakaoanzhuo.ui.theme.brandBlue
import com.evrofen.dayinfakaoanzhuo.ui.theme.correct

/** 一个科目的学习卡（章节）列表：打开、标记完成、本科随机练习 10 题。 */
@Composable
fun StudyCardsScreen(
    subjectId: Int,
    subjectName: String,
    category: String,
    onBack: () -> Unit,
    onOpenDetail: (cardId: Int, title: String) -> Unit,
    onPracticeCategory: () -> Unit,
    vm: StudyCardsViewModel = hiltViewModel(),
) {
    val state by vm.state.collectAsStateWithLifecycle()
    LaunchedEffect(subjectId) { vm.load(subjectId) }

    Scaffold(topBar = { DyTopBar(subjectName.ifBlank { "学习卡" }, onBack) }) { inner ->
        Column(Modifier.padding(inner).fillMaxSize()) {
            when {
                state.loading && state.cards.isEmpty() -> DyLoading()
                state.error != null && state.cards.isEmpty() -> DyError(state.error!!, onRetry = { vm.load(subjectId) })
                state.cards.isEmpty() -> DyEmpty("本科目暂无学习卡")
                else -> LazyColumn(
                    contentPadding = PaddingValues(16.dp),
                    verticalArrangement = Arrangement.spacedBy(10.dp),
                ) {
                    item {
                        val done = state.cards.count { it.is_completed == true }
                        Text(
                            listOf(category, "已完成 $done / ${state.cards.size}").filter { it.isNotBlank() }.joinToString(" · "),
                            color = MaterialTheme.colorScheme.onSurfaceVariant,
                            style = MaterialTheme.typography.bodySmall,
                        )
                    }
                    item { DyPrimaryButton("本科随机练习 10 题", onClick = onPracticeCategory) }
                    items(state.cards, key = { it.id }) { card ->
                        StudyCardRow(
                            card,
                            onOpen = { onOpenDetail(card.id, card.title ?: "") },
                            onToggle = { vm.toggleComplete(card.id, card.is_completed != true) },
                        )
                    }
                }
            }
        }
    }
}

@Composable
private fun StudyCardRow(card: StudyCardDto, onOpen: () -> Unit, onToggle: () -> Unit) {
    val done = card.is_completed == true
    DyCard(onClick = onOpen) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Column(Modifier.weight(1f)) {
                card.order_number?.let {
                    Text("第 $it 章", color = brandBlue, style = MaterialTheme.typography.labelSmall)
                }
                Text(
                    card.title.orEmpty(),
                    style = MaterialTheme.typography.titleSmall.copy(fontWeight = FontWeight.SemiBold),
                )
                val meta = listOfNotNull(
                    card.video_length?.takeIf { it.isNotBlank() }?.let { "视频 $it" },
                    card.mcq_count?.takeIf { it > 0 }?.let { "$it 题" },
                    card.word_count?.takeIf { it > 0 }?.let { "$it 字" },
                    card.attempted?.takeIf { it > 0 }?.let { "已做 $it · 答对 ${card.correct ?: 0}" },
                )
                if (meta.isNotEmpty()) {
                    Text(
                        meta.joinToString(" · "),
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        style = MaterialTheme.typography.bodySmall,
                    )
                }
            }
            IconButton(onClick = onToggle) {
                Icon(
                    if (done) Icons.Rounded.CheckCircle else Icons.Rounded.RadioButtonUnchecked,
                    contentDescription = if (done) "已完成" else "标记完成",
                    tint = if (done) correct else MaterialTheme.colorScheme.onSurfaceVariant,
                )
            }
        }
    }
}
