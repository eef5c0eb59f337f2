/*
 * Shows one subject's question bank: a practice card where the user picks a question type, a
 * practice mode and a question count, followed by a numbered list of chapters with their question
 * counts and progress. QuestionChaptersScreen reads state from QuestionChaptersVM, starts loading,
 * and switches between loading, error and content views. The content hands typeStats to
 * SubjectPracticeCard and each chapter to ChapterRow. Choices leave the screen only through
 * callbacks: onStartPractice gets a type key, a mode key and a count, and onOpenChapter gets a
 * chapter id and title.
 */
package com.evrofen.dayinfakaoanzhuo.ui.quiz

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.MenuBook
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Slider
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.evrofen.dayinfakaoanzhuo.data.remote.dto.StudyCardDto
import com.evrofen.dayinfakaoanzhuo.data.remote.dto.TypeStatDto
import com.evrofen.dayinfakaoanzhuo.ui.components.DyChip
import com.evrofen.dayinfakaoanzhuo.ui.components.DyError
import com.evrofen.dayinfakaoanzhuo.ui.components.DyLoading
import com.evrofen.dayinfakaoanzhuo.ui.components.DyPrimaryButton
import com.evrofen.dayinfakaoanzhuo.ui.components.DySurfaceCard
import com.evrofen.dayinfakaoanzhuo.ui.components.DyTopBar
import com.evrofen.dayinfakaoanzhuo.ui.theme.brandBlue
import com.evrofen.dayinfakaoanzhuo.ui.theme.divider
import kotlin.ranges.coerceAtMost
import kotlin.ranges.coerceIn

/**
 * 题库章节页。
 *  - 开始练习(SubjectPracticeCard): 本科目综合练习, 自由组合题型 / 模式 / 题数卡片
 *  - 章节列表: 每章的题量统计与已做进度
 */
@Composable
fun QuestionChaptersScreen(
    subjectId: Int,
    name: String,
    onBack: () -> Unit,
    onOpenChapter: (Int, String) -> Unit,
    onStartPractice: (String, String, Int) -> Unit,
    vm: QuestionChaptersVM = hiltViewModel(),
) {
    // Collection is lifecycle-aware, so updates pause while the screen is below the started state.
    val state by vm.state.collectAsStateWithLifecycle()
    // Keyed on subjectId, the load runs once on entry and again whenever a different subject is
    // passed, but not on ordinary recomposition.
    LaunchedEffect(subjectId) { vm.load(subjectId) }

    Scaffold(topBar = { DyTopBar(title = name, onBack = onBack) }) { inner ->
        when {
            // Loading is checked first, so while loading is true the error view is not shown even
            // if error is also set.
            state.loading -> DyLoading()
            // The retry action repeats the same load call as the initial effect.
            state.error != null -> DyError(state.error!!) {
                vm.load(subjectId)
            }
            else -> LazyColumn(
                modifier = Modifier.padding(inner).fillMaxSize(),
                contentPadding = PaddingValues(16.dp, 12.dp),
                verticalArrangement = Arrangement.spacedBy(10.dp),
            ) {
                // The practice card is the first list item, so it scrolls away with the chapters
                // instead of staying pinned.
                item {
                    SubjectPracticeCard(state.typeStats, onStartPractice)
                }
                item {
                    Text(
                        "\u7ae0\u8282\u5217\u8868",
                        style = MaterialTheme.typography.titleSmall.copy(
                            fontWeight = androidx.compose.ui.text.font.FontWeight.SemiBold,
                        ),
                    )
                }
                // With no chapters, a single placeholder text replaces the rows, while the
                // practice card and heading still appear.
                if (state.chapters.isEmpty()) {
                    item { Text("暂无章节") }
                } else {
                    // Chapter ids are the item keys, so they must be unique within the list. The
                    // displayed number is the 1-based position, not the id, and a null title is
                    // passed on as an empty string.
                    itemsIndexed(state.chapters, key = { _, c -> c.id }) { idx, c ->
                        ChapterRow(idx + 1, c) { onOpenChapter(c.id, c.title ?: "") }
                    }
                }
            }
        }
    }
}

// ===== 综合练习卡片 =====
@Composable
internal fun SubjectPracticeCard(
    typeStats: Map<String, com.evrofen.dayinfakaoanzhuo.data.remote.dto.TypeStatDto>,
    onStart: (String, String, Int) -> Unit,
) {
    // rememberSaveable keeps the three selections across recreation such as rotation. The defaults
    // are the all type, random mode and 20 questions.
    var ptype by rememberSaveable { mutableStateOf("all") }
    var pref by rememberSaveable { mutableStateOf("random") }
    var cnt by rememberSaveable { mutableStateOf(20) }

    /** 题型总量: all = basic+mock+subject 之和; 其余取自字典 */
    fun typeTotal(
        typeStats: Map<String, com.evrofen.dayinfakaoanzhuo.data.remote.dto.TypeStatDto>,
        type: String,
    ): Int? = when (type) {
        "all" -> {
            // For all, a missing entry counts as zero and any keys other than these three are
            // ignored. For example, basic 30, mock 12 and no subject entry give 42.
            var sum = 0
            listOf("basic", "mock", "subject").forEach { sum += typeStats[it]?.totalQuestions ?: 0 }
            // Null means there are no statistics at all, which the caller treats as an unknown
            // pool size rather than an empty one.
            if (typeStats.isNotEmpty()) sum else null
        }
        else -> typeStats[type]?.totalQuestions
    }

    val poolSize = typeTotal(typeStats, ptype)
    // The pool becomes the count limit: an unknown pool gives 100, and zero or negative gives 0,
    // which disables practice. Otherwise the limit is the pool capped at 100, so 250 gives 100 and
    // 7 gives 7.
    val upper = when {
        poolSize == null -> 100
        poolSize <= 0 -> 0
        else -> poolSize.coerceAtMost(100)
    }
    val canGo = upper != 0

    // Runs after composition whenever the limit changes and lowers a count that no longer fits, so
    // cnt 20 under a new limit of 7 becomes 7. Limits of 0 and 100 are skipped, and the slider and
    // start button clamp the count on their own.
    LaunchedEffect(upper) {
        if (upper in 1..99 && cnt > upper) cnt = upper
    }

    DySurfaceCard {
        Text(
            "\u7efc\u5408\u7ec3\u4e60",
            style = MaterialTheme.typography.titleSmall.copy(
                fontWeight = androidx.compose.ui.text.font.FontWeight.SemiBold,
            ),
        )
        Spacer(Modifier.height(2.dp))
        Text(
            "\u81ea\u7531\u9009\u9898\u578b\u3001\u7ec3\u4e60\u6a21\u5f0f\u4e0e\u9898\u6570",
            style = MaterialTheme.typography.bodySmall,
            color = MaterialTheme.colorScheme.onSurfaceVariant,
        )
        Spacer(Modifier.height(12.dp))
        Text(
            "\u9898\u578b",
            style = MaterialTheme.typography.labelMedium,
            color = MaterialTheme.colorScheme.onSurfaceVariant,
        )
        Spacer(Modifier.height(6.dp))
        Row(
            Modifier
                .horizontalScroll(rememberScrollState()),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            // Each chip label adds the type's total when it is known, using the same typeTotal
            // that sets the limit.
            listOf("all" to "\u5168\u90e8", "subject" to "\u771f\u9898", "mock" to "\u6a21\u62df", "basic" to "\u57fa\u7840").forEach { (s, label0) ->
                val total = typeTotal(typeStats, s)
                val label = if (total != null) "$label0 $total" else label0
                // Changing type only updates ptype; the limit and the clamping follow on
                // recomposition.
                DyChip(selected = ptype == s, label = label, onClick = { ptype = s })
            }
        }
        Spacer(Modifier.height(12.dp))
        Text(
            "\u7ec3\u4e60\u6a21\u5f0f",
            style = MaterialTheme.typography.labelMedium,
            color = MaterialTheme.colorScheme.onSurfaceVariant,
        )
        Spacer(Modifier.height(6.dp))
        Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
            // The nine mode keys are split into three rows of three. The key, not the label, is
            // what onStart receives.
            listOf(
                "random" to "\u968f\u673a",
                "unseenOnly" to "\u672a\u505a\u8fc7",
                "seenOnly" to "\u5df2\u505a\u8fc7",
                "wrongOnly" to "\u9519\u9898",
                "correctOnly" to "\u5df2\u505a\u5bf9",
                "lowAccuracy" to "\u4f4e\u6b63\u786e\u7387",
                "favoritedOnly" to "\u6536\u85cf",
                "notedOnly" to "\u6709\u7b14\u8bb0",
                "questionedOnly" to "\u63d0\u95ee\u8fc7",
            ).chunked(3).forEach { rowItems ->
                Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    rowItems.forEach { (s, label) ->
                        DyChip(selected = pref == s, label = label, onClick = { pref = s })
                    }
                }
            }
        }
        Spacer(Modifier.height(12.dp))
        // A zero limit replaces the count text and slider with a notice, and the start button is
        // disabled through canGo.
        if (!canGo) {
            Text(
                "\u8be5\u9898\u578b\u6682\u65e0\u9898\u76ee\uff0c\u6362\u4e2a\u9898\u578b\u8bd5\u8bd5\uff5e",
                style = MaterialTheme.typography.labelMedium,
                color = MaterialTheme.colorScheme.error,
            )
        } else {
            Text(
                "\u9898\u6570:$cnt(\u6700\u591a $upper)",
                style = MaterialTheme.typography.labelMedium,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
            )
            // With a limit of 1 there is no range to slide over, so the slider is left out and the
            // count settles at 1 through clamping.
            if (upper > 1) {
                // Both the shown value and each change are clamped to 1..upper. The float position
                // is truncated to a whole count.
                Slider(
                    value = cnt.coerceIn(1, upper).toFloat(),
                    onValueChange = { v -> cnt = v.toInt().coerceIn(1, upper) },
                    valueRange = 1f..upper.toFloat(),
                )
            }
        }
        Spacer(Modifier.height(4.dp))
        // The button can only be clicked when canGo is true, so upper is at least 1 and
        // coerceIn(1, upper) has a valid range. The count is clamped once more before it is sent.
        DyPrimaryButton(
            text = "\u5f00\u59cb\u7ec3\u4e60",
            enabled = canGo,
            onClick = {
                onStart(ptype, pref, cnt.coerceIn(1, upper))
            },
        )
    }
}

/**
 * Draws one chapter as a clickable card with a numbered badge and the title. When the chapter has
 * questions, it also shows a breakdown by type, and once any are attempted it shows progress and
 * accuracy.
 */
@Composable
internal fun ChapterRow(idx: Int, c: StudyCardDto, onClick: () -> Unit) {
    Surface(
        modifier = Modifier.fillMaxWidth().clickable(onClick = onClick),
        shape = RoundedCornerShape(14.dp),
        color = MaterialTheme.colorScheme.surface,
        border = BorderStroke(0.8.dp, divider),
    ) {
        Row(Modifier.padding(14.dp), verticalAlignment = Alignment.CenterVertically) {
            Box(
                Modifier
                    .size(36.dp)
                    .clip(RoundedCornerShape(10.dp))
                    .background(brandBlue.copy(alpha = 0.1f)),
                contentAlignment = Alignment.Center,
            ) {
                // The index is zero-padded to two digits, so 3 shows as 03 while 12 and 105 are
                // unchanged.
                Text(
                    idx.toString().padStart(2, '0'),
                    style = MaterialTheme.typography.labelLarge.copy(
                        fontWeight = androidx.compose.ui.text.font.FontWeight.Bold,
                    ),
                    color = brandBlue,
                )
            }
            Spacer(Modifier.width(12.dp))
            // Weight 1 gives the text column all the remaining width, which keeps the icon at the
            // end of the row.
            Column(Modifier.weight(1f)) {
                Text(
                    c.title ?: "",
                    style = MaterialTheme.typography.titleSmall,
                    maxLines = 2,
                )
                // The total comes from mcq_count. The three per-type counts are shown beside it as
                // given and are not summed or checked against it.
                val total = c.mcq_count ?: 0
                if (total > 0) {
                    Spacer(Modifier.height(2.dp))
                    Text(
                        "共 $total 题 · 真题${c.subject_count ?: 0} / 模拟${c.mock_count ?: 0} / 基础${c.basic_count ?: 0}",
                        style = MaterialTheme.typography.bodySmall,
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                    )
                    val done = c.attempted ?: 0
                    // Checking done > 0 keeps the accuracy division from dividing by zero.
                    if (done > 0) {
                        val correct = c.correct ?: 0
                        // Integer division truncates, so 7 correct out of 9 attempted gives 77.
                        val acc = correct * 100 / done
                        // Accuracy below 50 percent switches the text to the fixed alternate color
                        // instead of brand blue.
                        Text(
                            "\u5df2\u505a $done / $total \u00b7 \u6b63\u786e\u7387 $acc%",
                            style = MaterialTheme.typography.labelSmall,
                            color = if (acc < 50) Color(0xFFD14D4D) else brandBlue,
                        )
                    }
                }
            }
            // The icon is decorative, so it has no content description.
            Icon(
                Icons.Rounded.MenuBook,
                contentDescription = null,
                tint = MaterialTheme.colorScheme.onSurfaceVariant,
            )
        }
    }
}
