package com.evrofen.dayinfakaoanzhuo.ui.practice

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.evrofen.dayinfakaoanzhuo.data.remote.dto.McqQuestionDto
import com.evrofen.dayinfakaoanzhuo.ui.components.DyCard
import com.evrofen.dayinfakaoanzhuo.ui.components.DyEmpty
import com.evrofen.dayinfakaoanzhuo.ui.components.DyError
import com.evrofen.dayinfakaoanzhuo.ui.components.DyLoading
import com.evrofen.dayinfakaoanzhuo.ui.components.DyOutlinedButton
import com.evrofen.dayinfakaoanzhuo.ui.components.DyPrimaryButton
import com.evrofen.dayinfakaoanzhuo.ui.components.DyTopBar
import com.evrofen.dayinfakaoanzhuo.ui.navigation.Screen

/** How many of my questions one list shows at most. */
private const val ListLimit = 200

/** 错题本：点一题从该题开始回顾，或整组重做。 */
@Composable
fun WrongQuestionsScreen(onBack: () -> Unit, onNavigate: (String) -> Unit) =
    MyQuestionList("错题本", "wrongOnly", onBack, onOpen = onNavigate, redoLabel = "错题重做")

/** 收藏的题目。 */
@Composable
fun FavoriteQuestionsScreen(onBack: () -> Unit, onNavigate: (String) -> Unit) =
    MyQuestionList("我的收藏", "favoritedOnly", onBack, onOpen = onNavigate, redoLabel = "收藏题练习")

/** 做对的题：只看不练，底部可去错题本。 */
@Composable
fun CorrectQuestionsScreen(onBack: () -> Unit, onGoWrongQuestions: (String) -> Unit) =
    MyQuestionList("做对的题", "correctOnly", onBack, onOpen = null, redoLabel = null) {
        DyOutlinedButton(text = "去看错题本", onClick = { onGoWrongQuestions(Screen.WrongQuestions) })
    }

/**
 * One filter of my questions, loaded through the practice view model in review mode (its empty
 * texts are the filter's). With [onOpen], a tap reviews the list from that question.
 */
@Composable
private fun MyQuestionList(
    title: String,
    preference: String,
    onBack: () -> Unit,
    onOpen: ((String) -> Unit)?,
    redoLabel: String?,
    vm: McqPracticeViewModel = hiltViewModel(),
    footer: @Composable () -> Unit = {},
) {
    val s by vm.state.collectAsStateWithLifecycle()
    val load = { vm.load("全部", null, null, preference = preference, count = ListLimit, review = true) }
    // Runs again each time the list comes back into view, so answers given meanwhile show.
    LaunchedEffect(preference) { load() }
    Scaffold(topBar = { DyTopBar(title, onBack) }) { inner ->
        val body = Modifier.padding(inner).fillMaxSize()
        when {
            s.loading -> DyLoading(body)
            s.error != null -> DyError(s.error!!, body, onRetry = { load() })
            s.questions.isEmpty() -> Column(body) { DyEmpty(s.emptyMessage ?: "暂无题目"); footer() }
            else -> LazyColumn(
                body,
                contentPadding = PaddingValues(16.dp),
                verticalArrangement = Arrangement.spacedBy(10.dp),
            ) {
                item {
                    Text("共 ${s.questions.size} 题", color = MaterialTheme.colorScheme.onSurfaceVariant)
                }
                items(s.questions, key = { it.id }) { q ->
                    QuestionRow(q, onClick = onOpen?.let { open ->
                        {
                            open(
                                Screen.mcqPractice(
                                    category = "全部", preference = preference, count = ListLimit,
                                    review = true, startId = q.id,
                                ),
                            )
                        }
                    })
                }
                if (onOpen != null && redoLabel != null) item {
                    DyPrimaryButton(text = redoLabel, onClick = {
                        onOpen(Screen.mcqPractice(category = "全部", preference = preference, count = s.questions.size))
                    })
                }
                item { footer() }
            }
        }
    }
}

@Composable
private fun QuestionRow(q: McqQuestionDto, onClick: (() -> Unit)?) {
    DyCard(onClick = onClick) {
        Text(q.question.orEmpty(), maxLines = 2, overflow = TextOverflow.Ellipsis, style = MaterialTheme.typography.bodyMedium)
        val info = listOfNotNull(
            q.chapter_name?.takeIf { it.isNotBlank() },
            "答案 ${q.correct_answer.orEmpty().joinToString(",")}",
            q.accuracy?.let { "全站正确率 ${"%.0f".format(it)}%" },
        )
        Text(info.joinToString(" · "), style = MaterialTheme.typography.labelSmall, color = MaterialTheme.colorScheme.onSurfaceVariant)
    }
}
