/*
 * Builds the quiz tab from the view model's state: a stats card, an unlock card, an optional
 * resume card, a score-prediction entry and the subject list, each sending a Screen route to
 * onNavigate. The state is collected with lifecycle awareness and reloaded on every resume. Unlock
 * status comes from a direct vm.isObjectiveUnlocked() call made on each recomposition, while
 * everything else reads the collected state.
 */
package com.evrofen.dayinfakaoanzhuo.ui.quiz

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Lock
import androidx.compose.material.icons.rounded.LockOpen
import androidx.compose.material3.Icon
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
import com.evrofen.dayinfakaoanzhuo.ui.components.DyCard
import com.evrofen.dayinfakaoanzhuo.ui.components.DyLoading
import com.evrofen.dayinfakaoanzhuo.ui.components.DySurfaceCard
import com.evrofen.dayinfakaoanzhuo.ui.navigation.Screen
import com.evrofen.dayinfakaoanzhuo.ui.theme.MutedInk
import com.evrofen.dayinfakaoanzhuo.ui.theme.brandBlue
import com.evrofen.dayinfakaoanzhuo.ui.theme.brandGold

/** 题库首页（底部「题库」页签）：我的做题、题库题量、继续上次练习、客观题解锁状态、科目列表 */
@Composable
fun QuizHomeScreen(
    modifier: Modifier = Modifier,
    onNavigate: (String) -> Unit,
    vm: QuizHomeViewModel = hiltViewModel(),
) {
    val state by vm.state.collectAsStateWithLifecycle()
    // The view model outlives the tab: showing it again, or coming back to it, loads it anew.
    LifecycleEventEffect(Lifecycle.Event.ON_RESUME) { vm.load() }
    Column(
        modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .padding(horizontal = 16.dp, vertical = 16.dp),
        verticalArrangement = Arrangement.spacedBy(14.dp),
    ) {
        Text("题库", style = MaterialTheme.typography.headlineMedium.copy(fontWeight = FontWeight.SemiBold))

        // The first load fills the page; a reload keeps what is shown.
        if (state.loading && state.subjects.isEmpty()) {
            // return@Column leaves only the column's lambda, so during a first load just the title
            // and a 240 dp loading box are drawn.
            Box(Modifier.fillMaxWidth().height(240.dp)) { DyLoading() }
            return@Column
        }

        // 我的做题 → 统计详情
        val total = state.stats?.totalQuestions ?: 0
        // With stats null, both total and correct fall back to 0, which sends the accuracy figure
        // to its -- branch.
        val correct = state.stats?.correctAnswers ?: 0
        DySurfaceCard(Modifier.clickable { onNavigate(Screen.StatsDetail) }) {
            Text("我的做题", style = MaterialTheme.typography.titleSmall.copy(fontWeight = FontWeight.SemiBold))
            Spacer(Modifier.height(8.dp))
            Row {
                QuizFigure("已做", "$total 题", Modifier.weight(1f))
                // Integer arithmetic truncates: 37 correct of 120 gives 3700 / 120 = 30%, and the
                // total > 0 check keeps a division by zero out.
                QuizFigure("正确率", if (total > 0) "${correct * 100 / total}%" else "--", Modifier.weight(1f))
                // totalBank is shown as it stands, separate from the stats figures.
                QuizFigure("题库", "${state.totalBank} 题", Modifier.weight(1f))
            }
            Spacer(Modifier.height(6.dp))
            Text("查看统计详情 →", color = brandBlue, style = MaterialTheme.typography.labelMedium)
        }

        // 客观题解锁状态：未购买时点此去购买
        val unlocked = vm.isObjectiveUnlocked()
        // Only the locked card is clickable and leads to Purchase; once unlocked it is
        // display-only.
        DySurfaceCard(if (unlocked) Modifier else Modifier.clickable { onNavigate(Screen.Purchase) }) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Icon(if (unlocked) Icons.Rounded.LockOpen else Icons.Rounded.Lock, null, tint = brandGold)
                Spacer(Modifier.width(12.dp))
                Column(Modifier.weight(1f)) {
                    Text(
                        if (unlocked) "客观题题库已解锁" else "客观题题库未解锁",
                        fontWeight = FontWeight.SemiBold,
                        style = MaterialTheme.typography.titleSmall,
                    )
                    // An unlocked account with no purchaseExpiration shows 长期有效 instead of an end
                    // date.
                    Text(
                        if (unlocked) state.purchaseExpiration?.let { "有效期至 $it" } ?: "长期有效"
                        else "购买客观题套餐，解锁全部题目与解析",
                        style = MaterialTheme.typography.labelSmall,
                        color = MutedInk,
                    )
                }
                if (!unlocked) Text("去购买", color = brandGold, style = MaterialTheme.typography.labelLarge)
            }
        }

        // 继续上次练习：同一科目里还没做过的题
        state.lastPractice?.let { last ->
            DySurfaceCard(
                Modifier.clickable {
                    // A resume entry without subjectId is still shown but does nothing on tap;
                    // otherwise it opens that subject with preference unseenOnly and count 20.
                    last.subjectId?.let { onNavigate(Screen.mcqPractice(subjectId = it, preference = "unseenOnly", count = 20)) }
                },
            ) {
                Text("继续上次练习", style = MaterialTheme.typography.titleSmall.copy(fontWeight = FontWeight.SemiBold))
                Spacer(Modifier.height(4.dp))
                // listOfNotNull drops null names before joining, so an absent chapter leaves only
                // the subject name and both absent give an empty line.
                Text(
                    listOfNotNull(last.subjectName, last.chapterName).joinToString(" · "),
                    style = MaterialTheme.typography.bodyMedium,
                )
                last.lastAttemptDate?.let {
                    // Only the first ten characters of lastAttemptDate are shown; take returns
                    // shorter strings whole.
                    Text("上次练习：${it.take(10)}", style = MaterialTheme.typography.labelSmall, color = MutedInk)
                }
            }
        }

        // 分数预测入口
        DySurfaceCard(Modifier.clickable { onNavigate(Screen.ScorePrediction) }) {
            Text("分数预测", style = MaterialTheme.typography.titleSmall.copy(fontWeight = FontWeight.SemiBold))
            Text("按你的历史正确率估算考试得分", style = MaterialTheme.typography.labelSmall, color = MutedInk)
        }

        Text("科目", style = MaterialTheme.typography.titleSmall.copy(fontWeight = FontWeight.SemiBold))
        // Because the first-load branch returns early, 暂无科目 shows only when state.loading is
        // false.
        if (state.subjects.isEmpty()) {
            Text("暂无科目", color = MutedInk, style = MaterialTheme.typography.bodyMedium)
        }
        // Each subject card passes both id and name into the chapters route, and the category line
        // is shown only when it is non-null.
        state.subjects.forEach { s ->
            DyCard(onClick = { onNavigate(Screen.questionChapters(s.id, s.name)) }) {
                Text(s.name, style = MaterialTheme.typography.titleMedium)
                s.category?.let { Text(it, style = MaterialTheme.typography.labelSmall, color = MutedInk) }
            }
        }
    }
}

/**
 * Stacks a large blue value over a small muted label; the caller gives each figure weight(1f) so
 * the three share the row evenly.
 */
@Composable
private fun QuizFigure(label: String, value: String, modifier: Modifier) {
    Column(modifier) {
        Text(value, color = brandBlue, style = MaterialTheme.typography.titleLarge.copy(fontWeight = FontWeight.Bold))
        Text(label, color = MutedInk, style = MaterialTheme.typography.labelSmall)
    }
}
