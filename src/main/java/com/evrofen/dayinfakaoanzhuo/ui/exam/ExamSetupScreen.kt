/*
 * Shows the subjective-question practice hub: a scrolling column under a top bar holds an
 * explanatory card and five tappable entries, each of which passes a route string to onNavigate.
 * The screen keeps no state beyond its scroll position. All routing goes through the caller's
 * onNavigate and onBack callbacks, and EntryRow gives every entry the same card layout.
 */
package com.evrofen.dayinfakaoanzhuo.ui.exam

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.AutoFixHigh
import androidx.compose.material.icons.rounded.Edit
import androidx.compose.material.icons.rounded.HistoryEdu
import androidx.compose.material.icons.rounded.MilitaryTech
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp

import com.evrofen.dayinfakaoanzhuo.ui.components.DySurfaceCard
import com.evrofen.dayinfakaoanzhuo.ui.components.DyTopBar
import com.evrofen.dayinfakaoanzhuo.ui.navigation.Screen
import com.evrofen.dayinfakaoanzhuo.ui.theme.brandBlue
import com.evrofen.dayinfakaoanzhuo.ui.theme.brandGold

@Composable
fun ExamSetupScreen(
    onBack: () -> Unit,
    onNavigate: (String) -> Unit,
) {
    // The Scaffold padding comes first so the scrolling region starts below the top bar. The 16.dp
    // padding after verticalScroll sits inside the scrolled content, so the margin scrolls with
    // the cards.
    Scaffold(topBar = { DyTopBar("主观题练习", onBack) }) { inner ->
        Column(
            modifier = Modifier
                .padding(inner)
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            // 顶部说明卡
            DySurfaceCard {
                Text(
                    text = "优先选“分类专项”从基础到拔高逐步推进；瞬时应变不足可在“真题模拟”里加压训练。",
                    style = MaterialTheme.typography.bodyMedium,
                )
            }

            // This entry, the real-exam entry and the custom-exam entry pass literal route
            // strings. The mock-exam and recall entries take theirs from Screen.
            EntryRow(
                title = "分类专项",
                subtitle = "按法学分支选题，难度从基础到拔高",
                icon = Icons.Rounded.HistoryEdu,
                tint = brandBlue,
                onClick = { onNavigate("zhuguanti") },
            )
            EntryRow(
                title = "历年真题",
                subtitle = "近 15 年司考 / 法考真题主观题",
                icon = Icons.Rounded.MilitaryTech,
                tint = brandGold,
                onClick = { onNavigate("real_exam_year") },
            )
            // The route is built by Screen.examInterface from 0 and a label that repeats the card
            // title. Editing the title does not change that label.
            EntryRow(
                title = "全真模拟",
                subtitle = "完整一套与考试结构相同的题目",
                icon = Icons.Rounded.AutoFixHigh,
                tint = Color(0xFF5E4BA5),
                onClick = { onNavigate(Screen.examInterface(0, "全真模拟")) },
            )
            EntryRow(
                title = "自定义抽题",
                subtitle = "组合分类 / 年份 / 题数自由出卷",
                icon = Icons.Rounded.Edit,
                tint = Color(0xFFB8527C),
                onClick = { onNavigate("custom_exam") },
            )
            // This uses the same Edit icon as the custom-exam entry, so only the tint and the text
            // tell the two apart.
            EntryRow(
                title = "真题回忆",
                subtitle = "提交你记得的考场真题",
                icon = Icons.Rounded.Edit,
                tint = brandGold,
                onClick = { onNavigate(Screen.SubjectiveRecall) },
            )
        }
    }
}

/**
 * Draws one entry card. The clickable modifier is on the card itself, so a tap anywhere on it
 * fires onClick.
 */
@Composable
private fun EntryRow(
    title: String,
    subtitle: String,
    icon: ImageVector,
    tint: Color,
    onClick: () -> Unit,
) {
    DySurfaceCard(modifier = Modifier.clickable(onClick = onClick)) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // A null content description marks the icon as decorative, so accessibility services
            // announce only the text.
            Icon(icon, null, modifier = Modifier.size(22.dp), tint = tint)
            Spacer(Modifier.width(10.dp))
            // weight(1f) comes from the enclosing Row and gives the text column all the width left
            // after the 22.dp icon and the 10.dp spacer.
            Column(Modifier.weight(1f)) {
                Text(text = title, style = MaterialTheme.typography.titleSmall)
                Text(text = subtitle, style = MaterialTheme.typography.bodySmall, color = MaterialTheme.colorScheme.onSurfaceVariant)
            }
        }
    }
}
