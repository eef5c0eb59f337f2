/*
 * Renders a scrolling practice-analytics page from the state that PracticeAnalyticsViewModel
 * exposes. The page has four parts: a gradient score-prediction card, a 30-day accuracy line
 * chart, per-subject accuracy bars and a list of weak chapters. The entry composable collects the
 * view model's state and picks a loading, error or content branch. In the content branch every
 * card reads the same nullable data object, with missing lists replaced by empty ones. The
 * prediction and trend cards then fall back to their own placeholders, while the other two cards
 * are skipped. The screen is left only through onBack in the top bar or onNavigate, which receives
 * plain route strings or ones built by Screen.mcqPractice.
 */
package com.evrofen.dayinfakaoanzhuo.ui.stats

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.AutoGraph
import androidx.compose.material.icons.rounded.EmojiEvents
import androidx.compose.material.icons.rounded.TrendingUp
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.evrofen.dayinfakaoanzhuo.data.remote.dto.ScorePredictionDto
import com.evrofen.dayinfakaoanzhuo.data.remote.dto.SubjectAccuracyDto
import com.evrofen.dayinfakaoanzhuo.data.remote.dto.TrendPointDto
import com.evrofen.dayinfakaoanzhuo.data.remote.dto.WeakChapterDto
import com.evrofen.dayinfakaoanzhuo.ui.components.DyError
import com.evrofen.dayinfakaoanzhuo.ui.components.DyLoading
import com.evrofen.dayinfakaoanzhuo.ui.components.DySurfaceCard
import com.evrofen.dayinfakaoanzhuo.ui.components.DyTopBar
import com.evrofen.dayinfakaoanzhuo.ui.navigation.Screen
import com.evrofen.dayinfakaoanzhuo.ui.theme.brandBlue
import com.evrofen.dayinfakaoanzhuo.ui.theme.brandBlueDark
import com.evrofen.dayinfakaoanzhuo.ui.theme.brandGold
import com.evrofen.dayinfakaoanzhuo.ui.theme.correct
import com.evrofen.dayinfakaoanzhuo.ui.theme.divider

/**
 * Shared red for the weakest accuracy band in accColor and for the weak-chapter heading icon.
 */
private val WeakRed = Color(0xFFD14D4D)

/**
 * Entry point. The model defaults to a Hilt-provided instance, so callers normally pass only the
 * two callbacks, and onNavigate is handed down to the cards that can leave the screen.
 */
@Composable
fun PracticeAnalyticsScreen(
    onBack: () -> Unit,
    onNavigate: (String) -> Unit,
    model: PracticeAnalyticsViewModel = hiltViewModel(),
) {
    // Collecting with lifecycle awareness pauses updates while the screen is below the started
    // state, and each new state recomposes the branch chosen below.
    val state by model.state.collectAsStateWithLifecycle()

    Scaffold(topBar = { DyTopBar("做题分析", onBack) }) { inner ->
        when {
            // Loading is checked first, so existing data is hidden while a load is running.
            state.loading -> DyLoading(Modifier.padding(inner))
            // An error replaces the content only when there is no data at all. If earlier data
            // exists, the content branch is shown and the error text is not displayed. The retry
            // lambda simply calls load() again.
            state.error != null && state.data == null ->
                DyError(state.error!!, Modifier.padding(inner)) { model.load() }
            else -> {
                // d can still be null here when loading is false and both error and data are null,
                // so every access below is null-safe.
                val d = state.data
                Column(
                    modifier = Modifier
                        .padding(inner).fillMaxSize()
                        .verticalScroll(rememberScrollState())
                        .padding(horizontal = 16.dp, vertical = 12.dp),
                    verticalArrangement = Arrangement.spacedBy(14.dp),
                ) {
                    // The prediction and trend cards are always composed, even with a null
                    // prediction or an empty trend, because each renders its own placeholder.
                    PredictionCard(d?.prediction, d?.totals?.totalQuestions ?: 0, onNavigate)
                    TrendCard(d?.trend.orEmpty())
                    val subjects = d?.bySubject.orEmpty()
                    // Subject and weak-chapter cards are left out entirely for empty lists instead
                    // of showing a placeholder.
                    if (subjects.isNotEmpty()) SubjectAccuracyCard(subjects)
                    val weak = d?.weakChapters.orEmpty()
                    if (weak.isNotEmpty()) WeakChaptersCard(weak, onNavigate)
                    // Extra bottom space after the last card, added on top of the column's own
                    // vertical padding.
                    Spacer(Modifier.height(12.dp))
                }
            }
        }
    }
}

@Composable
private fun PredictionCard(
    p: ScorePredictionDto?,
    totalQuestions: Int,
    onNavigate: (String) -> Unit,
) {
    val score = p?.predictedScore ?: 0
    val full = p?.fullScore ?: 300
    val pass = p?.passLine ?: 180
    val prob = p?.passProbability ?: 0
    val level = p?.dataLevel ?: "none"

    Box(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(20.dp))
            .background(Brush.linearGradient(listOf(brandBlueDark, brandBlue)))
            .padding(20.dp),
    ) {
        Column {
            // The verdict label falls back to a fixed text and is shown at every data level.
            val verdict = p?.verdict ?: "数据不足"
            Row(verticalAlignment = Alignment.CenterVertically) {
                Icon(Icons.Rounded.AutoGraph, contentDescription = null, tint = brandGold)
                Spacer(Modifier.width(8.dp))
                Text("AI 分数预测", color = Color.White,
                    style = MaterialTheme.typography.titleMedium.copy(fontWeight = FontWeight.SemiBold))
                Spacer(Modifier.weight(1f))
                Text(verdict, color = brandGold,
                    style = MaterialTheme.typography.labelMedium.copy(fontWeight = FontWeight.SemiBold))
            }
            Spacer(Modifier.height(14.dp))

            // Only dataLevel "none" hides the numbers. Any other level, including levels other
            // than "ok", shows the score, the probability, the bar and the per-paper line.
            if (level == "none") {
                Text("还没有足够的做题数据", color = Color.White,
                    style = MaterialTheme.typography.titleSmall)
            } else {
                Row(verticalAlignment = Alignment.Bottom) {
                    Text("$score", color = Color.White,
                        style = MaterialTheme.typography.displaySmall.copy(fontWeight = FontWeight.Bold))
                    Text(" / $full 分", color = Color.White.copy(alpha = 0.8f),
                        modifier = Modifier.padding(bottom = 6.dp),
                        style = MaterialTheme.typography.bodyMedium)
                    Spacer(Modifier.weight(1f))
                    Column(horizontalAlignment = Alignment.End) {
                        Text("预计通过概率", color = Color.White.copy(alpha = 0.75f),
                            style = MaterialTheme.typography.labelSmall)
                        // The probability colour switches at 50: 49% is gold, while 50% and above
                        // uses the correct colour.
                        Text("$prob%", color = if (prob >= 50) correct else brandGold,
                            style = MaterialTheme.typography.titleLarge.copy(fontWeight = FontWeight.Bold))
                    }
                }
                Spacer(Modifier.height(10.dp))
                // 分数进度条
                Box(
                    modifier = Modifier.fillMaxWidth().height(8.dp)
                        .clip(RoundedCornerShape(4.dp)).background(Color.White.copy(alpha = 0.2f)),
                ) {
                    // The fill width is score / full, clamped to 0..1. For example, 210 of 300
                    // fills 70%, and a score above full stops at 100%. The colour flips once score
                    // reaches the pass line, so 180 with a pass line of 180 already uses the
                    // correct colour.
                    Box(
                        modifier = Modifier.fillMaxWidth((score.toFloat() / full).coerceIn(0f, 1f))
                            .fillMaxHeight().clip(RoundedCornerShape(4.dp))
                            .background(if (score >= pass) correct else brandGold),
                    )
                }
                // Each per-paper estimate defaults to 0 on its own, so one can show while the
                // other is missing.
                Text(
                    "合格线 $pass 分 · 卷一约 ${p?.juan1Score ?: 0} / 卷二约 ${p?.juan2Score ?: 0}",
                    color = Color.White.copy(alpha = 0.75f),
                    style = MaterialTheme.typography.labelSmall,
                    modifier = Modifier.padding(top = 6.dp),
                )
            }

            // The recommendation box depends only on the text being non-blank, not on the data
            // level.
            p?.recommendation?.takeIf { it.isNotBlank() }?.let {
                Spacer(Modifier.height(12.dp))
                Surface(shape = RoundedCornerShape(12.dp), color = Color.White.copy(alpha = 0.12f)) {
                    Text(it, color = Color.White,
                        style = MaterialTheme.typography.bodySmall,
                        modifier = Modifier.padding(12.dp))
                }
            }

            // The buttons appear when upsell is true, or whenever dataLevel is anything but "ok",
            // which includes the null-prediction case. With level "ok" and upsell false or null,
            // they are hidden.
            if (p?.upsell == true || level != "ok") {
                Spacer(Modifier.height(12.dp))
                Row(
                    verticalAlignment = Alignment.Top,
                    horizontalArrangement = Arrangement.spacedBy(10.dp),
                ) {
                    // Both buttons take equal weight in the row, and maxLines = 1 keeps their
                    // labels from wrapping. Their routes are fixed strings passed straight to
                    // onNavigate.
                    Button(
                        onClick = { onNavigate("practice_entry") },
                        modifier = Modifier.weight(1f),
                        colors = ButtonDefaults.buttonColors(containerColor = brandGold),
                    ) {
                        Text("去做题", maxLines = 1)
                    }
                    OutlinedButton(
                        onClick = { onNavigate("course_sqe1") },
                        modifier = Modifier.weight(1f),
                        colors = ButtonDefaults.outlinedButtonColors(contentColor = Color.White),
                        border = BorderStroke(1.dp, Color.White.copy(alpha = 0.5f)),
                    ) { Text("升级冲分班", maxLines = 1) }
                }
            }
        }
    }
}

/**
 * Shows the 30-day accuracy trend with an average label and a line chart. Points with a null
 * accuracy are skipped in the average but plotted at 0 on the chart, so the average can be higher
 * than the plotted line suggests.
 */
@Composable
private fun TrendCard(trend: List<TrendPointDto>) {
    DySurfaceCard {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Icon(Icons.Rounded.TrendingUp, contentDescription = null,
                tint = brandBlue, modifier = Modifier.size(18.dp))
            Spacer(Modifier.width(6.dp))
            Text("近 30 天正确率趋势",
                style = MaterialTheme.typography.titleSmall.copy(fontWeight = FontWeight.SemiBold))
            Spacer(Modifier.weight(1f))
            // Averages only the non-null accuracies, and toInt truncates the result: 60, 75 and
            // null give 67.5, shown as 67. With no values at all, the label is not shown.
            val avg = trend.mapNotNull { it.accuracy }.let { if (it.isEmpty()) null else it.average().toInt() }
            if (avg != null)
                Text("均 $avg%", color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.labelSmall)
        }
        Spacer(Modifier.height(12.dp))
        // An empty trend gets a fixed-height placeholder in place of the canvas and the date row.
        if (trend.isEmpty()) {
            Box(modifier = Modifier.fillMaxWidth().height(120.dp), contentAlignment = Alignment.Center) {
                Text("近 30 天还没有做题记录，先去练几题吧",
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.bodySmall)
            }
        } else {
            // Each value is clamped to 0..100 so every point stays inside the canvas, and a null
            // value becomes 0.
            val points = trend.map { (it.accuracy ?: 0).coerceIn(0, 100) }
            val fill = brandBlue.copy(alpha = 0.12f)
            Canvas(
                modifier = Modifier.fillMaxWidth().height(130.dp),
            ) {
                val w = size.width
                val h = size.height
                val n = points.size
                // x spreads points evenly across the width: with n = 5 and w = 400, indices 0..4
                // map to 0, 100, 200, 300 and 400, and a lone point sits at w / 2. y flips the
                // axis because canvas y grows downward: 100 maps to 0, 50 to h / 2 and 0 to h.
                fun x(i: Int) = if (n > 1) w * i / (n - 1) else w / 2
                fun y(v: Int) = h - (v / 100f) * h

                // 网格参考线（50%）
                drawLine(divider, Offset(0f, y(50)), Offset(w, y(50)), strokeWidth = 1f)

                // A single point cannot form a path, so it is drawn as one larger dot.
                if (n == 1) {
                    drawCircle(brandBlue, radius = 5f, center = Offset(x(0), y(points[0])))
                } else {
                    val line = Path().apply {
                        moveTo(x(0), y(points[0]))
                        for (i in 1 until n) lineTo(x(i), y(points[i]))
                    }
                    // The area reuses the line, drops to the bottom edge at the last x, runs back
                    // to the first x and closes. It is drawn before the stroke so the line and
                    // dots stay on top of the shading.
                    val area = Path().apply {
                        addPath(line); lineTo(x(n - 1), h); lineTo(x(0), h); close()
                    }
                    drawPath(area, fill)
                    drawPath(line, brandBlue, style = Stroke(width = 4f))
                    // Smaller dots mark every sample on the line.
                    for (i in 0 until n)
                        drawCircle(brandBlue, radius = 3.5f, center = Offset(x(i), y(points[i])))
                }
            }
            Row(
                modifier = Modifier.fillMaxWidth().padding(top = 4.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top,
            ) {
                // Only the first and last dates are labelled. drop(5) removes the first five
                // characters of each date string, and a null date shows empty text.
                Text(trend.first().date?.drop(5) ?: "",
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.labelSmall)
                Text(trend.last().date?.drop(5) ?: "",
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.labelSmall)
            }
        }
    }
}

/**
 * Lists subjects sorted ascending by accuracy, with null treated as 0, so the weakest subject
 * comes first. sortedBy returns a new list and leaves the caller's list in its original order.
 */
@Composable
private fun SubjectAccuracyCard(subjects: List<SubjectAccuracyDto>) {
    DySurfaceCard {
        Text("各科正确率",
            style = MaterialTheme.typography.titleSmall.copy(fontWeight = FontWeight.SemiBold))
        Spacer(Modifier.height(4.dp))
        Text("按薄弱程度排序，优先攻克靠前的科目",
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.labelSmall)
        Spacer(Modifier.height(10.dp))
        subjects.sortedBy { it.accuracy ?: 0 }.forEach { s ->
            val acc = s.accuracy ?: 0
            val color = accColor(acc)
            Column(modifier = Modifier.padding(vertical = 5.dp)) {
                Row(verticalAlignment = Alignment.Top) {
                    Text(s.name ?: "", style = MaterialTheme.typography.bodyMedium,
                        modifier = Modifier.weight(1f))
                    Text("$acc%", color = color,
                        style = MaterialTheme.typography.bodyMedium.copy(fontWeight = FontWeight.SemiBold))
                }
                Spacer(Modifier.height(4.dp))
                // The track uses the band colour at 15% alpha, and the fill is acc / 100 clamped
                // to 0..1, so 65 fills 65% of the width in gold.
                Box(modifier = Modifier.fillMaxWidth().height(7.dp)
                    .clip(RoundedCornerShape(4.dp)).background(color.copy(alpha = 0.15f))) {
                    Box(modifier = Modifier.fillMaxWidth((acc / 100f).coerceIn(0f, 1f))
                        .fillMaxHeight().clip(RoundedCornerShape(4.dp)).background(color))
                }
            }
        }
    }
}

/**
 * Maps accuracy to three bands: 49 gives WeakRed, 50 to 69 gives brandGold, and 70 or more gives
 * correct. Negative values fall into the red band.
 */
private fun accColor(acc: Int): Color = when {
    acc < 50 -> WeakRed
    acc < 70 -> brandGold
    else -> correct
}

/**
 * Lists weak chapters in the order received, each with its stats line and a practice button; the
 * caller skips this card when the list is empty.
 */
@Composable
private fun WeakChaptersCard(weak: List<WeakChapterDto>, onNavigate: (String) -> Unit) {
    DySurfaceCard {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Icon(Icons.Rounded.EmojiEvents, contentDescription = null,
                tint = WeakRed, modifier = Modifier.size(18.dp))
            Spacer(Modifier.width(6.dp))
            Text("最该练的薄弱章节",
                style = MaterialTheme.typography.titleSmall.copy(fontWeight = FontWeight.SemiBold))
        }
        Spacer(Modifier.height(10.dp))
        weak.forEach { w ->
            Row(
                modifier = Modifier.padding(vertical = 6.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Column(modifier = Modifier.weight(1f)) {
                    Text(w.title ?: "", maxLines = 2,
                        style = MaterialTheme.typography.bodyMedium)
                    Text(
                        "${w.subjectName ?: ""} · 正确率 ${w.accuracy ?: 0}% · 做过 ${w.answered ?: 0} 题",
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        style = MaterialTheme.typography.labelSmall,
                    )
                }
                Spacer(Modifier.width(8.dp))
                Button(
                    onClick = {
                        w.chapterId?.let {
                            onNavigate(
                                Screen.mcqPractice(chapterId = it, preference = "lowAccuracy", count = 10)
                            )
                        }
                    },
                    colors = ButtonDefaults.buttonColors(containerColor = brandBlue),
                    contentPadding = PaddingValues(horizontal = 14.dp, vertical = 6.dp),
                ) { Text("去练习") }
            }
            // The divider is skipped for any row equal to weak.last(), which leaves no divider
            // after the final row.
            if (w != weak.last()) HorizontalDivider(color = divider)
        }
    }
}
