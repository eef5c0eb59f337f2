/*
 * Shows the score prediction screen. It collects the view model's state in a lifecycle-aware way
 * and shows a loading indicator until loading ends. It then turns the stored answer statistics
 * into a predicted score and a gauge angle, and lays out two cards in a scrollable column.
 */
package com.evrofen.dayinfakaoanzhuo.ui.prediction

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.evrofen.dayinfakaoanzhuo.ui.components.DyLoading
import com.evrofen.dayinfakaoanzhuo.ui.components.DySurfaceCard
import com.evrofen.dayinfakaoanzhuo.ui.components.DyTopBar

@Composable
fun ScorePredictionScreen(onBack: () -> Unit, model: ScorePredictionViewModel = hiltViewModel()) {
    val state by model.state.collectAsStateWithLifecycle()
    Scaffold(topBar = { DyTopBar("分数预测", onBack) }) { inner ->
        if (state.loading) {
            DyLoading()
            // Returning from the Scaffold content lambda ends it early, so no cards are drawn
            // while loading.
            return@Scaffold
        }
        // Null stats count as zero, which makes the predicted score 0 and avoids dividing by zero.
        val total = state.stats?.totalQuestions ?: 0
        val correct = state.stats?.correctAnswers ?: 0
        // 历史正确率折算成预测分 (0-100)
        val predicted = if (total == 0) 0 else correct * 100 / total
        // 预测分折算成 0-180 度的扫描角
        val sweep = (predicted / 100.0 * 180).toInt()

        // Both values use integer division: 7 correct out of 9 gives 700 / 9 = 77, and the sweep
        // is 77 / 100.0 * 180 = 138.6, truncated to 138.
        Column(
            modifier = Modifier
                .padding(inner)
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(14.dp),
        ) {
            DySurfaceCard { PredictedScoreGauge(sweep, predicted, total) }
            // This card receives the whole state rather than the derived numbers.
            DySurfaceCard { SubjectPredictionsCard(state) }
        }
    }
}
