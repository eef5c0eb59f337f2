package com.evrofen.dayinfakaoanzhuo.ui.stats

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.evrofen.dayinfakaoanzhuo.ui.components.DyLoading
import com.evrofen.dayinfakaoanzhuo.ui.components.DySurfaceCard
import com.evrofen.dayinfakaoanzhuo.ui.components.DyTopBar
import com.evrofen.dayinfakaoanzhuo.ui.theme.MutedInk
import com.evrofen.dayinfakaoanzhuo.ui.theme.brandBlue

/** 做题统计：总量、正确率、用时、题库题量与每周做题情况 */
@Composable
fun StatsScreen(onBack: () -> Unit, vm: StatsViewModel = hiltViewModel()) {
    val state by vm.state.collectAsStateWithLifecycle()
    Scaffold(topBar = { DyTopBar("做题统计", onBack) }) { inner ->
        if (state.loading) {
            DyLoading(Modifier.padding(inner))
            return@Scaffold
        }
        val total = state.userStats?.totalQuestions ?: 0
        val correct = state.userStats?.correctAnswers ?: 0
        // totalTime is in seconds.
        val minutes = (state.userStats?.totalTime ?: 0L) / 60
        Column(
            Modifier.padding(inner).fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(14.dp),
        ) {
            DySurfaceCard {
                Text("总览", style = MaterialTheme.typography.titleSmall.copy(fontWeight = FontWeight.SemiBold))
                Spacer(Modifier.height(10.dp))
                Row {
                    StatFigure("已做题", "$total", Modifier.weight(1f))
                    StatFigure("答对", "$correct", Modifier.weight(1f))
                    StatFigure("正确率", if (total > 0) "${correct * 100 / total}%" else "--", Modifier.weight(1f))
                }
                Spacer(Modifier.height(10.dp))
                Row {
                    StatFigure("累计用时", "$minutes 分钟", Modifier.weight(1f))
                    StatFigure("题库题量", "${state.totalBank} 题", Modifier.weight(1f))
                }
            }
            DySurfaceCard {
                Text("每周做题", style = MaterialTheme.typography.titleSmall.copy(fontWeight = FontWeight.SemiBold))
                Spacer(Modifier.height(8.dp))
                if (state.weekly.isEmpty()) {
                    Text("还没有做题记录，先去题库练几题吧", color = MutedInk, style = MaterialTheme.typography.bodySmall)
                }
                // Each bar is scaled to the busiest week.
                val most = state.weekly.maxOfOrNull { it.questions_attempted ?: 0 }?.coerceAtLeast(1) ?: 1
                state.weekly.forEach { w ->
                    val n = w.questions_attempted ?: 0
                    val ok = w.correct_answers ?: 0
                    Column(Modifier.padding(vertical = 5.dp)) {
                        Row {
                            Text("${w.week_start ?: ""} 起", modifier = Modifier.weight(1f), style = MaterialTheme.typography.bodyMedium)
                            Text(
                                "做题 $n · 答对 $ok · ${(w.total_time ?: 0L) / 60} 分钟",
                                color = MutedInk,
                                style = MaterialTheme.typography.labelSmall,
                            )
                        }
                        Spacer(Modifier.height(4.dp))
                        Box(Modifier.fillMaxWidth().height(6.dp).clip(RoundedCornerShape(3.dp)).background(brandBlue.copy(alpha = 0.12f))) {
                            Box(Modifier.fillMaxWidth(n.toFloat() / most).fillMaxHeight().background(brandBlue))
                        }
                    }
                }
            }
        }
    }
}

@Composable
private fun StatFigure(label: String, value: String, modifier: Modifier) {
    Column(modifier) {
        Text(value, color = brandBlue, style = MaterialTheme.typography.titleLarge.copy(fontWeight = FontWeight.Bold))
        Text(label, color = MutedInk, style = MaterialTheme.typography.labelSmall)
    }
}
