package com.evrofen.dayinfakaoanzhuo.ui.study

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.evrofen.dayinfakaoanzhuo.data.remote.dto.StudyPlanItemDto
import com.evrofen.dayinfakaoanzhuo.ui.components.DyOutlinedButton
import com.evrofen.dayinfakaoanzhuo.ui.components.DyPrimaryButton
import com.evrofen.dayinfakaoanzhuo.ui.theme.brandBlue
import com.evrofen.dayinfakaoanzhuo.ui.theme.brandRed
import com.evrofen.dayinfakaoanzhuo.ui.theme.correct
import java.time.LocalDate

/**
 * 每日打卡：今天起 7 天的计划卡片，点「完成/取消」打卡；逾期卡片一键重排。
 * 须已购对应考试类型（客观题/主观题）的课程，且填过学习计划问卷。
 */
@Composable
fun DailyCheckInPanel(onNavigate: (String) -> Unit, vm: DailyCheckInViewModel = hiltViewModel()) {
    val state by vm.state.collectAsStateWithLifecycle()
    // The view model outlives the tab: showing it again, or coming back to it, loads it anew.
    LifecycleEventEffect(Lifecycle.Event.ON_RESUME) { vm.load() }
    val examType = rememberSaveable { mutableStateOf("客观题") }
    // The plan's exam type becomes the selected tab once it has loaded.
    LaunchedEffect(state.examType) { state.examType?.let { examType.value = it } }
    val today = LocalDate.now()

    Column(
        Modifier
            .padding(horizontal = 16.dp)
            .fillMaxWidth()
            .clip(RoundedCornerShape(16.dp))
            .background(brandBlue)
    ) {
        Row(
            Modifier.fillMaxWidth().padding(start = 16.dp, end = 8.dp, top = 10.dp, bottom = 10.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                "每日打卡",
                modifier = Modifier.weight(1f),
                color = Color.White,
                style = MaterialTheme.typography.titleMedium.copy(fontWeight = FontWeight.SemiBold),
            )
            ExamTypeTabs(examType)
        }
        Column(
            Modifier.fillMaxWidth().background(MaterialTheme.colorScheme.surface).padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(10.dp),
        ) {
            when {
                state.isLoading && state.cardsByDate.isEmpty() ->
                    CircularProgressIndicator(Modifier.size(24.dp).align(Alignment.CenterHorizontally))
                !vm.isPurchased(examType.value) -> {
                    Text("开通${examType.value}课程后即可每日打卡", style = MaterialTheme.typography.bodyMedium)
                    DyOutlinedButton("去开通", onClick = {
                        onNavigate(if (examType.value == "主观题") "course_subjective" else "course_objective")
                    })
                }
                !state.hasExamDate -> {
                    Text("还没有学习计划，填写问卷后自动生成每日卡片", style = MaterialTheme.typography.bodyMedium)
                    DyPrimaryButton("填写学习问卷", onClick = { onNavigate("questionnaire") })
                }
                else -> {
                    if (state.overdueCount > 0) {
                        Row(
                            Modifier
                                .fillMaxWidth()
                                .clip(RoundedCornerShape(12.dp))
                                .background(brandRed.copy(alpha = 0.08f))
                                .padding(horizontal = 12.dp, vertical = 8.dp),
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            Text(
                                "有 ${state.overdueCount} 张卡片逾期未完成",
                                modifier = Modifier.weight(1f),
                                color = brandRed,
                                style = MaterialTheme.typography.bodyMedium,
                            )
                            Button(
                                onClick = { vm.reschedule() },
                                enabled = !state.isRescheduling,
                                colors = ButtonDefaults.buttonColors(containerColor = brandRed),
                            ) { RescheduleBannerButtonContent(state.isRescheduling) }
                        }
                    }
                    state.statusMessage?.let { Text(it, color = brandBlue, style = MaterialTheme.typography.bodySmall) }
                    state.lastRescheduledAt?.let {
                        Text(
                            "上次重排：${it.take(16).replace('T', ' ')}",
                            color = MaterialTheme.colorScheme.onSurfaceVariant,
                            style = MaterialTheme.typography.labelSmall,
                        )
                    }
                    for (d in 0L..6L) {
                        val date = today.plusDays(d)
                        DayCards(dayLabel(date, d), state.cardsByDate[date].orEmpty()) { card ->
                            vm.toggleCard(card.id, card.isCompleted != true)
                        }
                    }
                }
            }
        }
    }
}

private fun dayLabel(date: LocalDate, offset: Long): String = when (offset) {
    0L -> "今天"
    1L -> "明天"
    else -> "${date.monthValue}月${date.dayOfMonth}日 周" + "一二三四五六日"[date.dayOfWeek.value - 1]
}

@Composable
private fun DayCards(label: String, cards: List<StudyPlanItemDto>, onToggle: (StudyPlanItemDto) -> Unit) {
    Column {
        Text(label, style = MaterialTheme.typography.labelLarge.copy(fontWeight = FontWeight.SemiBold))
        if (cards.isEmpty()) {
            Text("无安排", color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.bodySmall)
        }
        cards.forEach { card ->
            val done = card.isCompleted == true
            Row(verticalAlignment = Alignment.CenterVertically) {
                Column(Modifier.weight(1f)) {
                    Text(
                        card.title.orEmpty(),
                        color = if (done) correct else MaterialTheme.colorScheme.onSurface,
                        textDecoration = if (done) TextDecoration.LineThrough else null,
                        style = MaterialTheme.typography.bodyMedium,
                    )
                    val meta = listOfNotNull(
                        card.videoLength?.takeIf { it.isNotBlank() }?.let { "视频 $it" },
                        card.mcqCount?.takeIf { it > 0 }?.let { "$it 题" },
                        card.word_count?.takeIf { it > 0 }?.let { "$it 字" },
                    )
                    if (meta.isNotEmpty()) {
                        Text(
                            meta.joinToString(" · "),
                            color = MaterialTheme.colorScheme.onSurfaceVariant,
                            style = MaterialTheme.typography.labelSmall,
                        )
                    }
                }
                Spacer(Modifier.width(8.dp))
                TextButton(onClick = { onToggle(card) }) { DayCardRowLabel(done) }
            }
        }
    }
}
