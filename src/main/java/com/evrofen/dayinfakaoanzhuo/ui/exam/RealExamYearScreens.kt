/*
 * Holds the past-exam year grid and the per-year question list. RealExamYearScreen builds the
 * years from the device date and reports the tapped year as a string. RealExamYearDetailScreen
 * asks RealExamYearDetailVM to load that year and picks loading, error, empty or list from the
 * collected state. YearLabelContent draws the centred label for one year cell.
 */
package com.evrofen.dayinfakaoanzhuo.ui.exam

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.MaterialTheme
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
import com.evrofen.dayinfakaoanzhuo.ui.components.DyEmpty
import com.evrofen.dayinfakaoanzhuo.ui.components.DyError
import com.evrofen.dayinfakaoanzhuo.ui.components.DyLoading
import com.evrofen.dayinfakaoanzhuo.ui.components.DyTopBar
import java.time.LocalDate

/**
 * 历年真题：近 15 年（含今年）的年份网格，点选一年进入该年的主观题。年份由本地日期推出，不经服务端。
 */
@Composable
fun RealExamYearScreen(
    onBack: () -> Unit,
    onOpenYear: (year: String) -> Unit,
) {
    // Uses the device clock and default time zone, and is read again on every recomposition.
    val thisYear = LocalDate.now().year
    // downTo is inclusive, so a year Y gives Y, Y-1 … Y-14. That is 15 entries, newest first.
    val years = (thisYear downTo thisYear - 14).toList()
    Scaffold(topBar = { DyTopBar("历年真题", onBack) }) { inner ->
        LazyVerticalGrid(
            columns = GridCells.Fixed(3),
            modifier = Modifier.padding(inner).fillMaxSize(),
            contentPadding = PaddingValues(16.dp),
            horizontalArrangement = Arrangement.spacedBy(10.dp),
            verticalArrangement = Arrangement.spacedBy(10.dp),
        ) {
            // The callback's Int year is turned into a string before it reaches onOpenYear.
            items(years.size) { i -> RealExamYearItem(years, i) { y -> onOpenYear(y.toString()) } }
        }
    }
}

/** The label inside one 72dp year cell, e.g. "2019 年", centred. */
@Composable
fun YearLabelContent(year: Int) {
    // The box fills the cell so the label is centred in both directions.
    Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        Text("$year 年", style = MaterialTheme.typography.titleMedium.copy(fontWeight = FontWeight.SemiBold))
    }
}

/** 某一年的真题主观题列表，每题一张卡片（标题、题干、年份、参考答案）。 */
@Composable
fun RealExamYearDetailScreen(
    year: String,
    onNavigateBack: () -> Unit,
    vm: RealExamYearDetailVM = hiltViewModel(),
) {
    // Collection pauses while the lifecycle is below STARTED.
    val state by vm.state.collectAsStateWithLifecycle()
    // Runs load on first composition and again whenever year changes, not on every recomposition.
    LaunchedEffect(year) { vm.load(year) }

    Scaffold(topBar = { DyTopBar("$year 年真题", onNavigateBack) }) { inner ->
        Box(Modifier.padding(inner).fillMaxSize()) {
            // Branch order matters: loading hides any error, and an error hides an empty list.
            when {
                state.loading -> DyLoading()
                // Retry loads the same year again.
                state.error != null -> DyError(state.error!!, onRetry = { vm.load(year) })
                // Reached only when the load finished without an error and returned no questions.
                state.questions.isEmpty() -> DyEmpty("暂无该年份真题")
                else -> LazyColumn(
                    contentPadding = PaddingValues(16.dp),
                    verticalArrangement = Arrangement.spacedBy(10.dp),
                ) {
                    // Question ids must be unique within the year, or the lazy list throws on the
                    // duplicate key.
                    items(state.questions, key = { it.id }) { q -> ZhuguantiQuestionCard(q) }
                }
            }
        }
    }
}
