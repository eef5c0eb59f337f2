/*
 * Shows one chapter's question counts per type and starts practice from them. The view model's
 * state is collected, load(chapterId) runs on entry and again whenever chapterId changes, and the
 * page chooses between loading, error with retry, and content. The content lists four type rows
 * and gives per-type stats to SubjectPracticeCard, whose choice becomes a mcqPractice route passed
 * to onNavigate.
 */
package com.evrofen.dayinfakaoanzhuo.ui.quiz

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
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
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.evrofen.dayinfakaoanzhuo.data.remote.dto.TypeStatDto
import com.evrofen.dayinfakaoanzhuo.ui.components.DyError
import com.evrofen.dayinfakaoanzhuo.ui.components.DyLoading
import com.evrofen.dayinfakaoanzhuo.ui.components.DySurfaceCard
import com.evrofen.dayinfakaoanzhuo.ui.components.DyTopBar
import com.evrofen.dayinfakaoanzhuo.ui.navigation.Screen
import com.evrofen.dayinfakaoanzhuo.ui.theme.MutedInk

/** 章节练习入口：各题型的题量、已做与正确率 → 选题型 / 模式 / 题数开始本章练习 */
@Composable
fun ChapterPracticeEntryScreen(
    chapterId: Int,
    chapterTitle: String,
    onBack: () -> Unit,
    onNavigate: (String) -> Unit,
    vm: ChapterPracticeEntryVM = hiltViewModel(),
) {
    val state by vm.state.collectAsStateWithLifecycle()
    LaunchedEffect(chapterId) { vm.load(chapterId) }

    Scaffold(topBar = { DyTopBar(chapterTitle, onBack) }) { inner ->
        val stats = state.stats
        // Loading and error take the whole page only while stats is null; once stats exist, a
        // reload or a later error keeps the earlier figures on screen.
        when {
            state.loading && stats == null -> DyLoading(Modifier.padding(inner))
            state.error != null && stats == null -> DyError(state.error!!, Modifier.padding(inner)) { vm.load(chapterId) }
            else -> Column(
                Modifier.padding(inner).fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp),
                verticalArrangement = Arrangement.spacedBy(14.dp),
            ) {
                // Each pair is a bucket key and its label; a type whose bucket is absent still
                // gets a row, drawn with zero totals.
                val types = listOf("all" to "全部", "subject" to "真题", "mock" to "模拟", "basic" to "基础")
                DySurfaceCard {
                    Text("本章题目", style = MaterialTheme.typography.titleSmall.copy(fontWeight = FontWeight.SemiBold))
                    Spacer(Modifier.height(8.dp))
                    types.forEach { (type, label) -> TypeStatRow(label, stats?.bucket(type)) }
                }
                // The practice card caps its count by these totals; "all" is summed there from the three types.
                val byType = listOf("basic", "mock", "subject")
                    .mapNotNull { t -> stats?.bucket(t)?.let { t to it } }.toMap()
                // The callback's type, preference and count go into the route together with this
                // chapterId.
                SubjectPracticeCard(byType) { type, preference, count ->
                    onNavigate(Screen.mcqPractice(chapterId = chapterId, type = type, preference = preference, count = count))
                }
            }
        }
    }
}

@Composable
private fun TypeStatRow(label: String, s: TypeStatDto?) {
    // A null bucket counts as 0 total and 0 done, which gives 共 0 题 · 未做.
    val total = s?.totalQuestions ?: 0
    val done = s?.done ?: 0
    Row(Modifier.padding(vertical = 4.dp)) {
        Text(label, modifier = Modifier.weight(1f), style = MaterialTheme.typography.bodyMedium)
        // Accuracy appears only once something is done, printed with its fraction dropped, so 66.7
        // reads as 66%; a null accuracy prints 0%.
        Text(
            if (done > 0) "共 $total 题 · 已做 $done · 正确率 ${(s?.accuracy ?: 0.0).toInt()}%" else "共 $total 题 · 未做",
            color = MutedInk,
            style = MaterialTheme.typography.bodySmall,
        )
    }
}
