package com.evrofen.dayinfakaoanzhuo.ui.study

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.evrofen.dayinfakaoanzhuo.ui.components.DyLoading
import com.evrofen.dayinfakaoanzhuo.ui.home.HomeViewModel
import com.evrofen.dayinfakaoanzhuo.ui.bookreader.TabSegmented
import com.evrofen.dayinfakaoanzhuo.ui.theme.brandBlue
import com.evrofen.dayinfakaoanzhuo.ui.theme.brandGold

/**
 * 学习页（主界面「学习」Tab）：顶部两张入口卡、模式切换；「每日打卡」模式显示个人计划入口与打卡面板，
 * 「科目学习」模式按卷一/卷二筛选科目，点科目进入它的学习卡。科目来自 HomeViewModel（api/subjects）。
 */
@Composable
fun StudyHomeScreen(modifier: Modifier = Modifier, onNavigate: (String) -> Unit) {
    val home: HomeViewModel = hiltViewModel()
    val state by home.state.collectAsStateWithLifecycle()
    // 0 = 每日打卡, 1 = 科目学习
    val mode = rememberSaveable { mutableStateOf(0) }
    val category = rememberSaveable { mutableStateOf("卷一") }
    val subjects = state.subjects.filter { it.category == category.value }
    val subjectItem = remember(subjects, onNavigate) { SubjectItemContent(subjects, onNavigate) }

    LazyColumn(
        modifier.fillMaxSize(),
        contentPadding = PaddingValues(vertical = 16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        item { StudyHomeTopCardsItem(onNavigate) }
        item { ModeSegmentedItem(mode) }
        if (mode.value == 0) {
            item { StudyPlanItem(onNavigate) }
            item { DailyCheckInItem(onNavigate) }
        } else {
            item { CategoryChipsItem(category) }
            when {
                state.loading && subjects.isEmpty() -> item { DyLoading() }
                subjects.isEmpty() -> item {
                    Text(
                        "暂无${category.value}科目",
                        modifier = Modifier.padding(horizontal = 16.dp),
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                    )
                }
                else -> items(subjects.size, key = { subjects[it].id }) { subjectItem(this, it) }
            }
        }
    }
}

/** 顶部两张入口卡：智能学习（课程）与学习节奏（计划）。 */
@Composable
internal fun TopCardsRow(onSmartLearning: () -> Unit, onRhythm: () -> Unit) {
    Row(
        Modifier.padding(horizontal = 16.dp).fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        TopCard("智能学习", "名师课程 · 系统精讲", brandBlue, Modifier.weight(1f), onSmartLearning)
        TopCard("学习节奏", "个人计划 · 每日进度", brandGold, Modifier.weight(1f), onRhythm)
    }
}

@Composable
private fun TopCard(title: String, subtitle: String, color: Color, modifier: Modifier, onClick: () -> Unit) {
    Surface(
        modifier = modifier.clickable(onClick = onClick),
        shape = RoundedCornerShape(16.dp),
        color = color,
    ) {
        Column(Modifier.padding(16.dp)) {
            Text(
                title,
                color = Color.White,
                style = MaterialTheme.typography.titleMedium.copy(fontWeight = FontWeight.SemiBold),
            )
            Text(subtitle, color = Color.White.copy(alpha = 0.85f), style = MaterialTheme.typography.bodySmall)
        }
    }
}

/** 两段式切换：0 = 每日打卡，1 = 科目学习（与教材阅读器的切换同一控件）。 */
@Composable
internal fun ModeSegmented(mode: Int, onChange: (Int) -> Unit) =
    TabSegmented(mode, onChange, listOf("每日打卡", "科目学习"), verticalPadding = 0.dp)
