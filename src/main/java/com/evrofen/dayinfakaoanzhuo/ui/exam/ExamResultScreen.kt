/*
 * Shows the result of a finished exam: a trophy icon, the exam type, the score, the correct count
 * with an integer accuracy percentage, a suggestion card chosen by accuracy band, and retry and
 * home buttons. All data arrives as parameters and the screen keeps no state of its own.
 * Navigation goes back to the caller through three callbacks: back from the top bar, retry and
 * home.
 */
package com.evrofen.dayinfakaoanzhuo.ui.exam

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.EmojiEvents
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import com.evrofen.dayinfakaoanzhuo.ui.components.DyOutlinedButton
import com.evrofen.dayinfakaoanzhuo.ui.components.DyPrimaryButton
import com.evrofen.dayinfakaoanzhuo.ui.components.DySurfaceCard
import com.evrofen.dayinfakaoanzhuo.ui.components.DyTopBar
import com.evrofen.dayinfakaoanzhuo.ui.theme.brandBlue
import com.evrofen.dayinfakaoanzhuo.ui.theme.brandGold

/**
 * The score is shown exactly as passed in. It is not recomputed from correctCount and total, so
 * the two can differ if the caller supplies inconsistent values.
 */
@Composable
fun ExamResultScreen(
    examType: String,
    score: Int,
    correctCount: Int,
    total: Int,
    onBack: () -> Unit,
    onRetry: () -> Unit,
    onHome: () -> Unit
) {
    Scaffold(
        topBar = { DyTopBar("考试成绩", onBack = onBack) }
    ) { inner ->
        val acc = if (total == 0) 0 else correctCount * 100 / total
        // padding(inner) comes before verticalScroll to keep content below the top bar. The later
        // 24dp padding sits inside the scroll area and scrolls with the content.
        Column(
            Modifier
                .padding(inner)
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .padding(24.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Icon(
                Icons.Rounded.EmojiEvents,
                contentDescription = null,
                modifier = Modifier.size(72.dp),
                tint = brandGold
            )
            Text(
                examType,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.titleMedium
            )
            Text(
                "$score 分",
                color = brandBlue,
                style = MaterialTheme.typography.displayLarge.copy(fontWeight = FontWeight.SemiBold)
            )
            Text(
                "正确 $correctCount / $total · 正确率 $acc%",
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodyMedium
            )
            Spacer(Modifier.height(8.dp))
            DySurfaceCard {
                // Bands are checked from the top using the truncated acc: 75 and above, then 60 to
                // 74, then below 60, which includes total 0. For example, 74.9% becomes 74 and
                // lands in the middle band.
                val suggestion = when {
                    acc >= 75 -> "成绩优秀！保持稳定，继续向高分冲刺。"
                    acc >= 60 -> "已达到合格水平，建议针对错题及低正确率专题做强化。"
                    else -> "还需要更多练习，建议先回顾「错题本」与「学习计划」中的章节。"
                }
                Text("学习建议", style = MaterialTheme.typography.titleSmall.copy(fontWeight = FontWeight.SemiBold))
                Spacer(Modifier.height(6.dp))
                Text(suggestion, style = MaterialTheme.typography.bodyMedium)
            }
            Spacer(Modifier.height(8.dp))
            // Retry and home only invoke the caller's callbacks; this screen resets nothing
            // itself.
            DyPrimaryButton("再来一次", onClick = onRetry)
            DyOutlinedButton("返回首页", onClick = onHome)
        }
    }
}
