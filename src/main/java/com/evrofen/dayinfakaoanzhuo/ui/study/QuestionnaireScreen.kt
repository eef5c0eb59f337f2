/*
 * Renders a multi-step study-plan questionnaire whose state lives in QuestionnaireVM and is read
 * through a lifecycle-aware State. The screen owns the progress bar, the back/next/submit row, an
 * error snackbar and the jump to onDone, while each page's body is delegated to
 * QuestionnaireStepContent. Every change, including page moves, goes through vm.set with a copy of
 * the state. Exam-session choices are built from today's date for the current exam type, and the
 * selected session is reset whenever it falls outside that list. Shared page widgets for
 * single-choice lists and start-date picking sit below.
 */
package com.evrofen.dayinfakaoanzhuo.ui.study

import android.app.DatePickerDialog
import android.content.Context
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.core.tween
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.evrofen.dayinfakaoanzhuo.ui.components.DyOutlinedButton
import com.evrofen.dayinfakaoanzhuo.ui.components.DyTopBar
import com.evrofen.dayinfakaoanzhuo.ui.theme.brandBlue
import com.evrofen.dayinfakaoanzhuo.ui.theme.brandGold
import com.evrofen.dayinfakaoanzhuo.ui.theme.divider
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import kotlin.ranges.coerceAtLeast

@OptIn(ExperimentalLayoutApi::class, ExperimentalMaterial3Api::class)
@Composable
fun QuestionnaireScreen(
    onBack: () -> Unit,
    onDone: () -> Unit,
    vm: QuestionnaireVM = hiltViewModel(),
) {
    // The State holder itself is handed to QuestionnaireStepContent, while `state` below is the
    // delegated value this composable reads.
    val stateHolder = vm.state.collectAsStateWithLifecycle()
    val state by stateHolder
    val snackbar = remember { SnackbarHostState() }

    // Keyed on done, so onDone runs when done changes to true, not on every recomposition.
    LaunchedEffect(state.done) { if (state.done) onDone() }
    // showSnackbar suspends until the message is dismissed or times out, and only then is the
    // error cleared. If a different error arrives first, this effect restarts and the earlier one
    // is never consumed here.
    LaunchedEffect(state.error) {
        state.error?.let { snackbar.showSnackbar(it); vm.consumeError() }
    }

    val step = state.current
    // Must equal the number of branches in QuestionnaireStepContent (pages 0 to 7). Progress and the
    // last-step check both derive from it.
    val total = 8

    // 动态考次列表：根据当前 examType 重算
    val sessions = remember(state.examType) {
        // Only the exact string "客观题" selects the objective list; any other exam type, including
        // an empty one, gets the subjective list.
        if (state.examType == "客观题") upcomingObjectiveSessions()
        else upcomingSubjectiveSessions()
    }

    // Keeps examSession inside the list that is shown. Both generators loop until they hold five
    // entries, so firstOrNull always finds a value here.
    LaunchedEffect(state.examType) {
        if (state.examSession !in sessions) {
            vm.set { it.copy(examSession = sessions.firstOrNull() ?: "") }
        }
    }

    Scaffold(
        topBar = { DyTopBar("学习计划问卷", onBack) },
        snackbarHost = { SnackbarHost(snackbar) },
    ) { pad ->
        Column(
            Modifier
                .padding(pad)
                .fillMaxSize()
                .padding(horizontal = 16.dp, vertical = 12.dp),
        ) {
            // Progress counts the current page as done: page 0 gives 1/8 = 0.125, and page 7 gives
            // 1.0.
            LinearProgressIndicator(
                progress = { (step + 1) / total.toFloat() },
                modifier = Modifier
                    .fillMaxWidth()
                    .height(6.dp)
                    .clip(RoundedCornerShape(3.dp)),
                color = brandBlue,
            )
            Spacer(Modifier.height(6.dp))
            Text(
                "${step + 1} / $total",
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.labelSmall,
            )
            Spacer(Modifier.height(16.dp))

            // The content lambda renders `page` rather than `step`, so the outgoing page keeps
            // drawing its own content during the 200 ms cross-fade.
            AnimatedContent(
                targetState = step,
                modifier = Modifier.weight(1f),
                transitionSpec = {
                    fadeIn(tween(200)) togetherWith fadeOut(tween(200))
                },
                label = "step",
            ) { page ->
                QuestionnaireStepContent(vm, stateHolder, sessions, page)
            }

            Row(
                Modifier
                    .fillMaxWidth()
                    .padding(top = 12.dp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.SpaceBetween,
            ) {
                // The clamp at 0 backs up the enabled check, in case current is already 0 when the
                // update runs.
                OutlinedButton(
                    onClick = { vm.set { it.copy(current = (it.current - 1).coerceAtLeast(0)) } },
                    enabled = step > 0,
                ) { Text("上一步") }

                // Pages 0 to 6 show Next and page 7 shows submit. Next does not clamp, so the
                // index stays in range only because this button disappears on the last page.
                if (step < total - 1) {
                    Button(
                        onClick = { vm.set { it.copy(current = it.current + 1) } },
                        colors = ButtonDefaults.buttonColors(containerColor = brandBlue),
                    ) { Text("下一步") }
                } else {
                    // Disabled while submitting, so repeated taps cannot start a second submit
                    // before the first finishes.
                    Button(
                        onClick = { vm.submit() },
                        enabled = !state.submitting,
                        colors = ButtonDefaults.buttonColors(containerColor = brandGold),
                    ) { Text(if (state.submitting) "保存中..." else "完成并生成计划") }
                }
            }
        }
    }
}

// 动态考次：从9月第一个周六起往后推2周（预计考期）
private fun upcomingObjectiveSessions(): List<String> {
    // For each year starting with the current one, this finds the first Saturday of September and
    // adds two weeks. Years whose date is not after today are skipped, and the loop stops after
    // five labels.
    val today = LocalDate.now()
    val out = mutableListOf<String>()
    var y = today.year
    while (out.size < 5) {
        var firstSat = LocalDate.of(y, 9, 1)
        while (firstSat.dayOfWeek != DayOfWeek.SATURDAY) firstSat = firstSat.plusDays(1)
        val thirdSat = firstSat.plusWeeks(2)
        if (thirdSat.isAfter(today)) {
            // The first Saturday falls on the 1st to the 7th, so the third falls on the 15th to
            // the 21st and the following Sunday on the 16th to the 22nd. The two-day label
            // therefore never crosses into October. For example, if September 1 is a Sunday, the
            // first Saturday is the 7th and the label reads 21-22.
            out += "${y}年9月（预计 ${thirdSat.dayOfMonth}-${thirdSat.plusDays(1).dayOfMonth} 日）"
        }
        // The year advances on every pass, whether or not an entry was added. Only the current
        // year can be skipped, so the five labels cover either this year onward or next year
        // onward.
        y++
    }
    return out
}

// 动态考次：10月第三个周日（预计）
private fun upcomingSubjectiveSessions(): List<String> {
    val today = LocalDate.now()
    val out = mutableListOf<String>()
    var y = today.year
    while (out.size < 5) {
        // The third Sunday of a month always falls between the 15th and the 21st, so the first
        // Sunday on or after October 15 is that date. For example, if the 15th is a Wednesday, the
        // cursor stops on the 19th.
        val thirdSunday = LocalDate.of(y, 10, 15).let { d ->
            var cursor = d
            while (cursor.dayOfWeek != DayOfWeek.SUNDAY) cursor = cursor.plusDays(1)
            cursor
        }
        // isAfter is strict, so on the exam day itself that year drops out and the list starts
        // from the next year.
        if (thirdSunday.isAfter(today)) out += "${y}年10月（预计 ${thirdSunday.dayOfMonth} 日）"
        y++
    }
    return out
}

/**
 * Renders a title, an optional subtitle and one tappable card per option. The selection is matched
 * by string equality and reported through onSelect, while the caller keeps the chosen value.
 * Options double as LazyColumn keys, so they must be distinct, because Compose rejects duplicate
 * keys.
 */
@Composable
internal fun SingleChoice(
    title: String,
    subtitle: String?,
    options: List<String>,
    selected: String,
    onSelect: (String) -> Unit,
) {
    Column(Modifier.fillMaxSize()) {
        Text(
            title,
            color = MaterialTheme.colorScheme.onSurface,
            style = MaterialTheme.typography.headlineSmall.copy(fontWeight = FontWeight.SemiBold),
        )
        // A null or blank subtitle skips both the text and its spacer, so the gap above the list
        // stays at 20 dp.
        if (!subtitle.isNullOrBlank()) {
            Spacer(Modifier.height(6.dp))
            Text(
                subtitle,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodySmall,
            )
        }
        Spacer(Modifier.height(20.dp))
        LazyColumn(verticalArrangement = Arrangement.spacedBy(10.dp)) {
            items(options, key = { it }) { opt ->
                val sel = opt == selected
                Surface(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable { onSelect(opt) },
                    shape = RoundedCornerShape(14.dp),
                    color = if (sel) brandBlue else MaterialTheme.colorScheme.surface,
                    border = BorderStroke(
                        1.dp,
                        if (sel) brandBlue else brandBlue.copy(alpha = 0.25f),
                    ),
                ) {
                    Box(Modifier.padding(horizontal = 16.dp, vertical = 14.dp)) {
                        Text(
                            opt,
                            color = if (sel) androidx.compose.ui.graphics.Color.White
                                else MaterialTheme.colorScheme.onSurface,
                            style = MaterialTheme.typography.bodyMedium,
                        )
                    }
                }
            }
        }
    }
}

/**
 * Shows the chosen start date and lets the user change it through a platform date dialog or preset
 * chips. Every change goes out through onChange, and the caller owns the value.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
internal fun StartDatePage(
    startDate: LocalDate,
    onChange: (LocalDate) -> Unit,
) {
    // The platform DatePickerDialog needs an Android Context, which is taken from the composition
    // here.
    val context = LocalContext.current
    val scroll = rememberScrollState()
    Column(Modifier.fillMaxSize().verticalScroll(scroll)) {
        Text(
            "你打算什么时候正式开始备考？",
            style = MaterialTheme.typography.headlineSmall.copy(fontWeight = FontWeight.SemiBold),
        )
        Spacer(Modifier.height(6.dp))
        Text(
            "建议留出 4 个月以上时间。系统会从这一天开始按章节排日程。",
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.bodySmall,
        )
        Spacer(Modifier.height(20.dp))

        Surface(
            modifier = Modifier.fillMaxWidth(),
            shape = RoundedCornerShape(16.dp),
            color = MaterialTheme.colorScheme.surface,
            border = BorderStroke(0.8.dp, divider),
        ) {
            Column(Modifier.padding(16.dp)) {
                Text("已选开始日期", color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.labelSmall)
                Spacer(Modifier.height(6.dp))
                Text(
                    startDate.format(DateTimeFormatter.ofPattern("yyyy 年 M 月 d 日")),
                    color = brandBlue,
                    style = MaterialTheme.typography.headlineSmall.copy(fontWeight = FontWeight.SemiBold),
                )
                // The "EEEE" pattern prints the full weekday name in the default locale.
                Text(
                    startDate.format(DateTimeFormatter.ofPattern("EEEE")),
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.bodySmall,
                )
                Spacer(Modifier.height(14.dp))
                DyOutlinedButton(
                    text = "选择其他日期",
                    onClick = {
                        val cal = DatePickerDialog(
                            context,
                            { _, y, m, d ->
                                onChange(LocalDate.of(y, m + 1, d))
                            },
                            startDate.year, startDate.monthValue - 1, startDate.dayOfMonth,
                        )
                        cal.datePicker.minDate = System.currentTimeMillis() - 86_400_000
                        cal.show()
                    },
                )
            }
        }

        Spacer(Modifier.height(14.dp))
        Text("快速选择", color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.labelSmall)
        Spacer(Modifier.height(8.dp))
        FlowRow(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            // Each chip date is recomputed from LocalDate.now() on recomposition. For "下周一", a
            // Wednesday (value 3) gives 8 - 3 = 5 days ahead, and a Sunday (value 7) gives 1 day,
            // so the lower bound of 1 never changes the result.
            QuickDateChip("今天", LocalDate.now(), onChange)
            QuickDateChip("明天", LocalDate.now().plusDays(1), onChange)
            // 周一时跳到下一个周一（+7 天），其余按剩余天数推到下周一
            QuickDateChip("下周一", LocalDate.now().plusDays((8 - LocalDate.now().dayOfWeek.value).toLong().coerceAtLeast(1L)), onChange)
            // Moving one month ahead may clamp the day, for example the 31st to the 30th, but
            // setting the day to 1 afterwards always lands on the first of the next month.
            QuickDateChip("下月 1 日", LocalDate.now().plusMonths(1).withDayOfMonth(1), onChange)
        }
        Spacer(Modifier.height(24.dp))
    }
}

/**
 * A pill-shaped chip that sends its fixed date to onChange when tapped.
 */
@Composable
private fun QuickDateChip(
    label: String,
    date: LocalDate,
    onChange: (LocalDate) -> Unit,
) {
    Surface(
        modifier = Modifier.clickable { onChange(date) },
        shape = RoundedCornerShape(50),
        color = brandBlue.copy(alpha = 0.08f),
        border = BorderStroke(0.8.dp, brandBlue.copy(alpha = 0.3f)),
    ) {
        Text(label, Modifier.padding(horizontal = 10.dp, vertical = 6.dp), color = brandBlue, style = MaterialTheme.typography.labelMedium)
    }
}
