/*
 * Shows the remaining grading count and the list of past exam results, both read from
 * ExamHistoryViewModel's state flow. While loading is true, only a spinner is drawn under the top
 * bar. Otherwise a single LazyColumn is built. The count card always comes first. After it comes
 * either an empty placeholder or one ExamHistoryRow per result. Each row prefers the counts
 * derived from results over the stored count fields, and falls back to 0.
 */
package com.evrofen.dayinfakaoanzhuo.ui.exam

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.evrofen.dayinfakaoanzhuo.data.remote.dto.UserExamResultDto
import com.evrofen.dayinfakaoanzhuo.ui.components.DyEmpty
import com.evrofen.dayinfakaoanzhuo.ui.components.DyLoading
import com.evrofen.dayinfakaoanzhuo.ui.components.DySurfaceCard
import com.evrofen.dayinfakaoanzhuo.ui.components.DyTopBar
import com.evrofen.dayinfakaoanzhuo.ui.theme.brandBlue

/**
 * 考试记录：剩余评卷次数，以及每次交卷的类型、得分、答对题数和交卷时间（最新在前，由服务端排序）。
 */
@Composable
fun ExamHistoryScreen(
    onNavigateBack: () -> Unit,
    vm: ExamHistoryViewModel = hiltViewModel(),
) {
    // Collection pauses while the lifecycle is below STARTED. Each new state recomposes the
    // screen.
    val state by vm.state.collectAsStateWithLifecycle()
    Scaffold(topBar = { DyTopBar("考试记录", onNavigateBack) }) { inner ->
        Box(Modifier.padding(inner).fillMaxSize()) {
            // The top bar stays visible because only the Box content is replaced by the spinner.
            if (state.loading) {
                DyLoading()
                // Leaving the Box lambda early keeps the list from being built during loading.
                return@Box
            }
            LazyColumn(
                contentPadding = PaddingValues(16.dp),
                verticalArrangement = Arrangement.spacedBy(10.dp),
            ) {
                // The remaining-count card is always the first item, including when there is no
                // history.
                item {
                    DySurfaceCard {
                        Row(verticalAlignment = Alignment.CenterVertically) {
                            Text("剩余评卷次数", style = MaterialTheme.typography.titleSmall, modifier = Modifier.weight(1f))
                            Text(
                                "${state.remaining} 次",
                                color = brandBlue,
                                style = MaterialTheme.typography.titleMedium.copy(fontWeight = FontWeight.SemiBold),
                            )
                        }
                    }
                }
                // The placeholder is added as an extra item. items() on an empty list adds
                // nothing, so the placeholder and the rows never appear together.
                if (state.history.isEmpty()) item { DyEmpty("暂无考试记录", "完成一套主观题并提交评卷后，成绩会出现在这里") }
                // No key is given, so rows are keyed by position.
                items(state.history) { r -> ExamHistoryRow(r) }
            }
        }
    }
}

/**
 * One card per result. The left column holds the type and the "answered correctly" line, and the
 * right side holds the score in brand blue.
 */
@Composable
private fun ExamHistoryRow(r: UserExamResultDto) {
    DySurfaceCard {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Column(Modifier.weight(1f)) {
                // The elvis binds inside the else branch. "subjective" shows as 主观题, any other
                // non-null type is shown raw, and null shows as 考试.
                val type = if (r.exam_type == "subjective") "主观题" else r.exam_type ?: "考试"
                Text(type, style = MaterialTheme.typography.titleSmall)
                // First non-null value wins. For example, correctFromResults null and
                // correct_count 7 gives 7; both null gives 0.
                val correct = r.correctFromResults ?: r.correct_count ?: 0
                val total = r.totalFromResults ?: r.total_questions ?: 0
                // The date suffix is added only when displayDate is non-null. For example, correct
                // 7 and total 10 with no date give "答对 7 / 10".
                Text(
                    "答对 $correct / $total" + (r.displayDate?.let { " · $it" } ?: ""),
                    style = MaterialTheme.typography.bodySmall,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                )
            }
            // The full mark is appended only when present. For example, displayScore "85" with
            // displayFull "100" gives "85 / 100 分", and with no full mark it gives "85 分".
            Text(
                r.displayScore + (r.displayFull?.let { " / $it" } ?: "") + " 分",
                color = brandBlue,
                style = MaterialTheme.typography.titleMedium.copy(fontWeight = FontWeight.SemiBold),
            )
        }
    }
}
