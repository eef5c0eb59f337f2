package com.evrofen.dayinfakaoanzhuo.ui.practice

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
import androidx.compose.material.icons.rounded.Bookmark
import androidx.compose.material.icons.rounded.CheckCircle
import androidx.compose.material.icons.rounded.Edit
import androidx.compose.material.icons.rounded.ErrorOutline
import androidx.compose.material.icons.rounded.History
import androidx.compose.material.icons.rounded.Lightbulb
import androidx.compose.material.icons.rounded.MilitaryTech
import androidx.compose.material.icons.rounded.QuestionAnswer
import androidx.compose.material.icons.rounded.School
import androidx.compose.material.icons.automirrored.rounded.TrendingUp
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.evrofen.dayinfakaoanzhuo.ui.components.DyChip
import com.evrofen.dayinfakaoanzhuo.ui.components.DySurfaceCard
import com.evrofen.dayinfakaoanzhuo.ui.components.DyTopBar
import com.evrofen.dayinfakaoanzhuo.ui.navigation.Screen
import com.evrofen.dayinfakaoanzhuo.ui.theme.brandBlue
import com.evrofen.dayinfakaoanzhuo.ui.theme.brandGold
import com.evrofen.dayinfakaoanzhuo.ui.theme.correct
import com.evrofen.dayinfakaoanzhuo.ui.theme.wrong

/**
 * 客观题练习入口：智能训练、按科目练习、我的题目、模考与记录。
 * Only hands route strings to onNavigate.
 */
@Composable
fun PracticeEntryScreen(
    onNavigate: (String) -> Unit,
    onBack: () -> Unit,
    vm: McqPracticeViewModel = hiltViewModel(),
) {
    val subjects by vm.subjects.collectAsStateWithLifecycle()
    LaunchedEffect(Unit) { vm.loadSubjects() }

    Scaffold(topBar = { DyTopBar("客观题练习", onBack) }) { inner ->
        Column(
            Modifier.padding(inner).fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            EntryRow("智能训练", "按薄弱章节自动组卷", Icons.Rounded.Lightbulb, brandGold) {
                onNavigate(Screen.mcqPractice(category = "全部", preference = "smartProficiency", count = 20))
            }
            if (subjects.isNotEmpty()) {
                DySurfaceCard {
                    Text("按科目练习", style = MaterialTheme.typography.titleSmall)
                    Spacer(Modifier.size(8.dp))
                    subjects.chunked(3).forEach { row ->
                        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                            row.forEach { s ->
                                DyChip(s.name, false) { onNavigate(Screen.questionChapters(s.id, s.name)) }
                            }
                        }
                    }
                }
            }
            Text("我的题目", style = MaterialTheme.typography.titleSmall)
            EntryRow("错题本", "做错的题，答对后自动移出", Icons.Rounded.ErrorOutline, wrong) { onNavigate(Screen.WrongQuestions) }
            EntryRow("我的收藏", "做题时收藏的题目", Icons.Rounded.Bookmark, brandGold) { onNavigate(Screen.FavoriteQuestions) }
            EntryRow("做对的题", "已经掌握的题目", Icons.Rounded.CheckCircle, correct) { onNavigate(Screen.CorrectQuestions) }
            EntryRow("提问过的题", "问过 AI 的题目", Icons.Rounded.QuestionAnswer, brandBlue) { onNavigate(Screen.QuestionedQuestions) }
            Text("模考", style = MaterialTheme.typography.titleSmall)
            EntryRow("客观题模考", "按卷随机抽题，一次做完", Icons.Rounded.School, brandBlue) { onNavigate(Screen.ObjectiveMockExam) }
            EntryRow("自定义模考", "自选范围、题源与题量", Icons.Rounded.Edit, Color(0xFFB8527C)) { onNavigate(Screen.CustomExam) }
            EntryRow("押题预测", "低正确率题组成的押题卷", Icons.AutoMirrored.Rounded.TrendingUp, Color(0xFF5E4BA5)) { onNavigate(Screen.PredictionTests) }
            EntryRow("主观题练习", "分类专项、历年真题、全真模拟，提交评卷", Icons.Rounded.Edit, brandBlue) { onNavigate(Screen.ExamSetup) }
            EntryRow("历年真题", "按年份看真题", Icons.Rounded.MilitaryTech, brandGold) { onNavigate(Screen.RealExamYear) }
            EntryRow("考试记录", "历次模考成绩与剩余次数", Icons.Rounded.History, brandBlue) { onNavigate(Screen.ExamHistory) }
            EntryRow("模考记录", "客观题模考的历次成绩", Icons.Rounded.History, brandGold) { onNavigate(Screen.MockExamHistory) }
        }
    }
}

@Composable
private fun EntryRow(title: String, subtitle: String, icon: ImageVector, tint: Color, onClick: () -> Unit) {
    DySurfaceCard(modifier = Modifier.clickable(onClick = onClick)) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Icon(icon, null, modifier = Modifier.size(22.dp), tint = tint)
            Spacer(Modifier.width(10.dp))
            Column(Modifier.weight(1f)) {
                Text(title, style = MaterialTheme.typography.titleSmall)
                Text(subtitle, style = MaterialTheme.typography.bodySmall, color = MaterialTheme.colorScheme.onSurfaceVariant)
            }
        }
    }
}
