/*
 * Renders the home tab from HomeViewModel's state. It shows a greeting, an optional daily quote, a
 * stats card, a membership card, a study-plan card and the subject list. It asks the view model to
 * refresh on every resume. It shows a full-screen spinner only while nothing has been loaded yet.
 * Each card navigates through onNavigate with a route from Screen. A failed load is shown as an
 * error with a retry above the subjects.
 */
package com.evrofen.dayinfakaoanzhuo.ui.home

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.evrofen.dayinfakaoanzhuo.ui.components.DyError
import com.evrofen.dayinfakaoanzhuo.ui.components.DyLoading
import com.evrofen.dayinfakaoanzhuo.ui.components.DySurfaceCard
import com.evrofen.dayinfakaoanzhuo.ui.components.Pill
import com.evrofen.dayinfakaoanzhuo.ui.navigation.Screen
import com.evrofen.dayinfakaoanzhuo.ui.theme.MutedInk
import com.evrofen.dayinfakaoanzhuo.ui.theme.brandBlue
import com.evrofen.dayinfakaoanzhuo.ui.theme.brandGold

/** 首页 Tab：问候、我的数据、每日法言、会员与考试计划、科目列表。 */
@Composable
fun HomeScreen(
    modifier: Modifier = Modifier,
    onNavigate: (String) -> Unit,
    vm: HomeViewModel = hiltViewModel(),
) {
    // Every state emission recomposes the whole column.
    val s by vm.state.collectAsStateWithLifecycle()
    // The view model outlives the tab: showing it again, or coming back to it, loads it anew.
    LifecycleEventEffect(Lifecycle.Event.ON_RESUME) { vm.refresh() }
    // The spinner shows only for the first load; a refresh keeps the sections already shown.
    if (s.loading && s.subjects.isEmpty() && s.stats == null) {
        // The early return skips every section below.
        DyLoading(modifier)
        return
    }
    Column(
        modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(14.dp),
    ) {
        // A null or blank user name falls back to 同学.
        Text(
            "你好，${s.userName?.takeIf { it.isNotBlank() } ?: "同学"}",
            style = MaterialTheme.typography.headlineMedium.copy(fontWeight = FontWeight.SemiBold),
        )

        // The quote card appears only when a quote is present.
        s.quote?.let { q ->
            DySurfaceCard {
                Text("每日法言", style = MaterialTheme.typography.labelMedium, color = brandGold)
                Text(q.content, style = MaterialTheme.typography.bodyLarge)
                // The author line is dropped when the author is null or blank.
                q.author?.takeIf { it.isNotBlank() }?.let {
                    Text("—— $it", style = MaterialTheme.typography.labelSmall, color = MutedInk)
                }
            }
        }

        // 我的数据
        DySurfaceCard(Modifier.clickable { onNavigate(Screen.PracticeAnalytics) }) {
            Text("我的数据", style = MaterialTheme.typography.titleSmall.copy(fontWeight = FontWeight.SemiBold))
            // Missing stats count as zero.
            val total = s.stats?.totalQuestions ?: 0
            val correct = s.stats?.correctAnswers ?: 0
            // Integer division rounds down. For example, 7 correct out of 9 gives 700 / 9 = 77. A
            // total of 0 gives 0 instead of dividing by zero.
            val rate = if (total > 0) correct * 100 / total else 0
            // totalTime is in seconds.
            val minutes = (s.stats?.totalTime ?: 0L) / 60
            Row(Modifier.padding(top = 8.dp), horizontalArrangement = Arrangement.spacedBy(24.dp)) {
                StatCell("已做题", "$total")
                StatCell("正确率", "$rate%")
                StatCell("学习时长", "${minutes}分钟")
            }
        }

        // 会员与考试计划
        val p = s.profile
        // Any other status, or a null profile, maps to null, which shows as 未开通.
        val member = when (p?.purchaseStatus) {
            "keguan" -> "客观题会员"
            "zhuguan" -> "主观题会员"
            "allzhuke" -> "主客一体会员"
            else -> null
        }
        DySurfaceCard(Modifier.clickable { onNavigate(Screen.Purchase) }) {
            Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                Text("会员", style = MaterialTheme.typography.titleSmall.copy(fontWeight = FontWeight.SemiBold))
                // Gold marks an active membership; muted ink marks none.
                Pill(member ?: "未开通", if (member != null) brandGold else MutedInk)
            }
            // take(10) keeps the first ten characters, which is the date part of a timestamp like
            // "YYYY-MM-DDThh:mm:ss". A member with no expiration shows 长期.
            Text(
                if (member != null) "有效期至 ${p?.purchaseExpirationDate?.take(10) ?: "长期"}" else "开通课程，解锁全部章节与题库",
                style = MaterialTheme.typography.bodySmall,
                color = MutedInk,
            )
        }
        DySurfaceCard(Modifier.clickable { onNavigate(Screen.StudyPlan) }) {
            Text("考试计划", style = MaterialTheme.typography.titleSmall.copy(fontWeight = FontWeight.SemiBold))
            // A plan type with a null day count shows "共 0 天".
            Text(
                if (s.planExamType != null) "${s.planExamType} · 共 ${s.planTotalDays ?: 0} 天"
                else "还没有学习计划，去制定一个",
                style = MaterialTheme.typography.bodySmall,
                color = MutedInk,
            )
        }

        Text("科目", style = MaterialTheme.typography.titleSmall.copy(fontWeight = FontWeight.SemiBold))
        // Only a failed subjects load sets the error (HomeViewModel).
        s.error?.let { DyError(it, Modifier.padding(vertical = 8.dp), onRetry = { vm.refresh() }) }
        // Each subject opens its study cards with its id, its name and its category, using an
        // empty string when the category is null.
        s.subjects.forEach { sub ->
            DySurfaceCard(Modifier.clickable { onNavigate(Screen.studyCards(sub.id, sub.name, sub.category.orEmpty())) }) {
                Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    Text(sub.name, Modifier.weight(1f), style = MaterialTheme.typography.bodyLarge)
                    // The category pill is shown only for a non-null category.
                    sub.category?.let { Pill(it, brandBlue) }
                }
            }
        }
    }
}

/**
 * A value stacked above its label, used for the three stats.
 */
@Composable
private fun StatCell(label: String, value: String) {
    Column {
        Text(value, style = MaterialTheme.typography.titleLarge.copy(fontWeight = FontWeight.Bold), color = brandBlue)
        Text(label, style = MaterialTheme.typography.labelSmall, color = MutedInk)
    }
}
