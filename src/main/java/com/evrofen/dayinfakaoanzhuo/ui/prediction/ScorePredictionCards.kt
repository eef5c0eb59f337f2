package com.evrofen.dayinfakaoanzhuo.ui.prediction

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.evrofen.dayinfakaoanzhuo.ui.theme.MutedInk
import com.evrofen.dayinfakaoanzhuo.ui.theme.brandBlue
import com.evrofen.dayinfakaoanzhuo.ui.theme.divider

/** 半圆仪表：弧长 sweep 度（满 180），中间是预测分（百分制）与样本题数 */
@Composable
internal fun PredictedScoreGauge(sweep: Int, predicted: Int, total: Int) {
    Text("预测得分", style = MaterialTheme.typography.titleSmall.copy(fontWeight = FontWeight.SemiBold))
    Box(Modifier.fillMaxWidth().padding(top = 12.dp), contentAlignment = Alignment.BottomCenter) {
        Canvas(Modifier.size(220.dp, 110.dp)) {
            val stroke = 18.dp.toPx()
            // The arc's circle is as wide as the canvas and twice as tall, so its upper half fills it.
            val topLeft = Offset(stroke / 2, stroke / 2)
            val arc = Size(size.width - stroke, size.height * 2 - stroke)
            drawArc(divider, 180f, 180f, false, topLeft, arc, style = Stroke(stroke, cap = StrokeCap.Round))
            if (sweep > 0) {
                drawArc(brandBlue, 180f, sweep.toFloat(), false, topLeft, arc, style = Stroke(stroke, cap = StrokeCap.Round))
            }
        }
        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            Text("$predicted", color = brandBlue, style = MaterialTheme.typography.displaySmall.copy(fontWeight = FontWeight.Bold))
            Text("基于 $total 题", color = MutedInk, style = MaterialTheme.typography.labelSmall)
        }
    }
    Spacer(Modifier.height(8.dp))
    Text(
        if (total == 0) "还没有做题记录，做几题后再来看预测" else "按历史正确率折算的百分制分数",
        color = MutedInk,
        style = MaterialTheme.typography.bodySmall,
    )
}

/**
 * 各科预测，来自 api/user-subject-predictions：每项 subjectName、predictedScore（百分制）、
 * answered（做过的题数）、accuracy（正确率 %）。
 */
@Composable
internal fun SubjectPredictionsCard(state: ScorePredictionState) {
    Text("各科预测", style = MaterialTheme.typography.titleSmall.copy(fontWeight = FontWeight.SemiBold))
    Spacer(Modifier.height(8.dp))
    if (state.perSubject.isEmpty()) {
        Text("做过题的科目会在这里给出预测", color = MutedInk, style = MaterialTheme.typography.bodySmall)
    }
    state.perSubject.forEach { m ->
        val name = m["subjectName"] as? String ?: m["name"] as? String ?: ""
        val score = (m["predictedScore"] as? Number)?.toInt() ?: 0
        val answered = (m["answered"] as? Number)?.toInt() ?: 0
        Row(Modifier.padding(vertical = 5.dp), verticalAlignment = Alignment.CenterVertically) {
            Column(Modifier.weight(1f)) {
                Text(name, style = MaterialTheme.typography.bodyMedium)
                Text("做过 $answered 题", color = MutedInk, style = MaterialTheme.typography.labelSmall)
            }
            Text("$score 分", color = brandBlue, style = MaterialTheme.typography.titleMedium.copy(fontWeight = FontWeight.SemiBold))
        }
    }
}
