/*
 * Shows subjective questions one at a time, lets the user type an answer to each, and submits them
 * for grading. All data and actions live in ExamInterfaceViewModel. The screen collects the view
 * model's state, calls load on entry and on retry, and shows loading, error, empty or question
 * content. Typed answers go back through setAnswer, keyed by question id. Moving between questions
 * goes through prev and next. On the last question, a submit button replaces the next button and
 * passes onFinish to the view model.
 */
package com.evrofen.dayinfakaoanzhuo.ui.exam

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.evrofen.dayinfakaoanzhuo.data.remote.dto.ZhuguantiQuestionDto
import com.evrofen.dayinfakaoanzhuo.ui.components.DyEmpty
import com.evrofen.dayinfakaoanzhuo.ui.components.DyError
import com.evrofen.dayinfakaoanzhuo.ui.components.DyLoading
import com.evrofen.dayinfakaoanzhuo.ui.components.DyTopBar
import com.evrofen.dayinfakaoanzhuo.ui.theme.brandBlue

/**
 * 主观题逐题作答 + 提交评卷。
 */
@Composable
fun ExamInterfaceScreen(
    categoryId: Int,
    name: String,
    onBack: () -> Unit,
    onFinish: (totalScore: Double, correct: Int, total: Int) -> Unit,
    viewModel: ExamInterfaceViewModel = hiltViewModel(),
) {
    val state by viewModel.state.collectAsStateWithLifecycle()
    // Keyed on categoryId and name, so load runs again only when one of them changes, not on every
    // recomposition.
    LaunchedEffect(categoryId, name) { viewModel.load(categoryId, name) }

    Scaffold(
        topBar = { DyTopBar(title = name, onBack = onBack) },
    ) { inner ->
        when {
            // The branches are checked in order, so an error shows only when not loading, and the
            // empty message only when there is no error.
            state.loading -> DyLoading()
            state.error != null -> DyError(state.error!!, onRetry = { viewModel.load(categoryId, name) })
            state.questions.isEmpty() -> DyEmpty("暂无题目")
            else -> {
                // Indexes directly with state.current, so it relies on current being a valid index
                // into questions. The empty list is already handled by the branch above.
                val q: ZhuguantiQuestionDto = state.questions[state.current]
                Column(
                    modifier = Modifier
                        .padding(inner)
                        .fillMaxSize()
                        .verticalScroll(rememberScrollState())
                        .padding(16.dp),
                    verticalArrangement = Arrangement.spacedBy(12.dp),
                ) {
                    // Progress counts the current question as reached. For example, with 5
                    // questions, index 0 gives (0+1)/5 = 0.2 and the last index gives 1.0.
                    LinearProgressIndicator(
                        progress = { (state.current + 1f) / state.questions.size },
                        modifier = Modifier.fillMaxWidth().height(6.dp),
                        color = brandBlue,
                    )
                    Text(
                        "第 ${state.current + 1} / ${state.questions.size} 题",
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        style = MaterialTheme.typography.labelMedium,
                    )
                    // The title is shown only when it is non-null and not blank. A null body is
                    // shown as empty text instead.
                    if (!q.question_title.isNullOrBlank()) {
                        Text(q.question_title, style = MaterialTheme.typography.titleMedium.copy(fontWeight = FontWeight.SemiBold))
                    }
                    Text(q.question_body ?: "", style = MaterialTheme.typography.bodyMedium)
                    // The field's text comes from the answers map by q.id, so a question with no
                    // stored answer starts empty. Input is cut to its first 4000 characters before
                    // it is stored, so longer pasted text is truncated.
                    OutlinedTextField(
                        value = state.answers[q.id] ?: "",
                        onValueChange = { v -> viewModel.setAnswer(q.id, v.take(4000)) },
                        modifier = Modifier.fillMaxWidth().heightIn(min = 200.dp),
                        label = { Text("请输入你的答案内容") },
                        maxLines = 16,
                    )
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // Disabled on the first question, so the index cannot move below zero from
                        // this button.
                        OutlinedButton(
                            onClick = { viewModel.prev() },
                            enabled = state.current > 0,
                        ) { Text("上一题") }
                        // lastIndex is size minus one, so with 5 questions the submit button
                        // appears at index 4. It is disabled while submitting, which stops
                        // repeated taps from starting another submission.
                        if (state.current == state.questions.lastIndex) {
                            Button(
                                onClick = { viewModel.submit(onFinish) },
                                enabled = !state.submitting,
                                colors = ButtonDefaults.buttonColors(containerColor = brandBlue),
                            ) { Text(if (state.submitting) "提交中..." else "提交评卷") }
                        } else {
                            // Shown only before the last question, so this button never asks to
                            // move past the end.
                            OutlinedButton(onClick = { viewModel.next() }) { Text("下一题") }
                        }
                    }
                }
            }
        }
    }
}
