package com.evrofen.dayinfakaoanzhuo.ui.practice

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.evrofen.dayinfakaoanzhuo.ui.components.DyEmpty
import com.evrofen.dayinfakaoanzhuo.ui.components.DyError
import com.evrofen.dayinfakaoanzhuo.ui.components.DyLoading
import com.evrofen.dayinfakaoanzhuo.ui.components.DyPrimaryButton
import com.evrofen.dayinfakaoanzhuo.ui.components.DySurfaceCard
import com.evrofen.dayinfakaoanzhuo.ui.theme.correct

/**
 * 选择题练习：按范围与模式取题，逐题作答，最后给出本轮小结。
 * [includeAnswered] opens the round in review mode; [startQuestionId] picks the first question shown.
 */
@Composable
fun McqPracticeScreen(
    category: String?,
    subjectId: Int?,
    chapterId: Int?,
    practiceTypeName: String,
    countPreferenceName: String,
    count: Int,
    includeAnswered: Boolean,
    startQuestionId: Int?,
    onBack: () -> Unit,
    vm: McqPracticeViewModel = hiltViewModel(),
) {
    val stateHolder = vm.state.collectAsStateWithLifecycle()
    val s = stateHolder.value
    val load = {
        vm.load(
            category, subjectId, chapterId, type = practiceTypeName, preference = countPreferenceName,
            count = count, review = includeAnswered, startId = startQuestionId,
        )
    }
    LaunchedEffect(category, subjectId, chapterId, practiceTypeName, countPreferenceName, count, includeAnswered, startQuestionId) {
        load()
    }
    val snackbar = remember { SnackbarHostState() }
    LaunchedEffect(s.notice) { s.notice?.let { snackbar.showSnackbar(it); vm.consumeNotice() } }
    LaunchedEffect(s.aiAnswerMsg) { s.aiAnswerMsg?.let { snackbar.showSnackbar(it); vm.consumeNoteMsg() } }

    val topBar = remember(includeAnswered, onBack, vm) { McqPracticeTopBarContent(includeAnswered, onBack, stateHolder, vm) }
    val onSubmit = remember(vm) { McqPracticeSubmitAction(vm) }
    val onNext = remember(vm) { McqPracticeNextAction(vm) }
    val onFooterNext = remember(vm) { McqPracticeFooterNextAction(vm) }
    val onPrev = remember(vm) { McqPracticePrevAction(vm) }
    val onAskAi = remember(vm) { McqAskAiAction(vm) }
    val onSaveNote = remember(vm) { McqSaveNoteAction(vm) }

    Scaffold(topBar = { topBar() }, snackbarHost = { SnackbarHost(snackbar) }) { inner ->
        val body = Modifier.padding(inner).fillMaxSize()
        when {
            s.loading -> DyLoading(body)
            s.error != null && s.questions.isEmpty() -> DyError(s.error, body, onRetry = { load() })
            s.questions.isEmpty() -> Column(body) { DyEmpty(s.emptyMessage ?: "暂无题目") }
            s.finished -> Summary(body, s, onBack, onAgain = { load() })
            else -> Column(body) {
                val q = s.questions[s.current]
                s.error?.let {
                    Text(it, Modifier.padding(horizontal = 16.dp), color = MaterialTheme.colorScheme.error)
                }
                McqQuestionContent(
                    modifier = Modifier.weight(1f),
                    question = q,
                    index = s.current,
                    total = s.questions.size,
                    selected = s.selected,
                    onToggle = { vm.toggle(it, q.question_type == "multiple") },
                    submitted = s.submitted != null,
                    result = s.submitted,
                    onSubmit = onSubmit,
                    onNext = onNext,
                    aiLoading = s.aiLoading,
                    aiAnswer = s.aiAnswer.orEmpty(),
                    onAskAi = onAskAi,
                    onSaveNote = onSaveNote,
                    note = "",
                )
                Row(Modifier.fillMaxWidth().padding(horizontal = 8.dp), horizontalArrangement = Arrangement.SpaceBetween) {
                    TextButton(onClick = onPrev, enabled = s.current > 0) { Text("上一题") }
                    TextButton(onClick = onFooterNext, enabled = s.current + 1 < s.questions.size || !s.review) {
                        Text(if (s.current + 1 < s.questions.size) "跳过" else "结束练习")
                    }
                }
            }
        }
    }
}

/** 本轮小结：每题按最后一次提交的结果计。 */
@Composable
private fun Summary(modifier: Modifier, s: McqPracticeState, onBack: () -> Unit, onAgain: () -> Unit) {
    val right = s.results.values.count { it.isCorrect }
    Column(modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
        DySurfaceCard {
            Text("本轮练习完成", style = MaterialTheme.typography.titleLarge.copy(fontWeight = FontWeight.SemiBold))
            Text("共 ${s.questions.size} 题，作答 ${s.results.size} 题，答对 $right 题", color = correct)
            if (s.results.isNotEmpty()) {
                Text("正确率 ${right * 100 / s.results.size}%", style = MaterialTheme.typography.bodyMedium)
            }
        }
        DyPrimaryButton(text = "再练一轮", onClick = onAgain)
        TextButton(onClick = onBack, modifier = Modifier.fillMaxWidth()) { Text("返回") }
    }
}
