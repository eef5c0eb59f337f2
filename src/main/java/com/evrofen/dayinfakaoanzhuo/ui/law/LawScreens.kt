/*
 * Three Compose screens for browsing laws: a category list, a two-column grid of book-style covers
 * for one category, and a scrollable law text. Each screen collects its view model's state with
 * the lifecycle and picks, in order, loading, error, empty or content. Items arrive as
 * string-keyed maps read with safe casts and fallback keys, so a missing or mistyped field gives a
 * placeholder rather than an exception. Navigation leaves through the id and name callbacks.
 */
package com.evrofen.dayinfakaoanzhuo.ui.law

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.selection.SelectionContainer
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.evrofen.dayinfakaoanzhuo.ui.components.DyCard
import com.evrofen.dayinfakaoanzhuo.ui.components.DyEmpty
import com.evrofen.dayinfakaoanzhuo.ui.components.DyError
import com.evrofen.dayinfakaoanzhuo.ui.components.DyLoading
import com.evrofen.dayinfakaoanzhuo.ui.components.DyTopBar

/**
 * Lists categories; this screen never starts a load itself, and only the error retry calls
 * vm.load().
 */
@Composable
fun LawCategoriesScreen(
    onBack: () -> Unit,
    onOpenCategory: (Int, String) -> Unit,
    vm: LawCategoriesVM = hiltViewModel()
) {
    val ui by vm.state.collectAsStateWithLifecycle()
    Scaffold(topBar = { DyTopBar("法条速查", onBack) }) { p ->
        when {
            // Loading is checked first, so a stale error or data stays hidden while a load runs.
            ui.loading -> DyLoading()
            ui.error != null -> DyError(ui.error!!) { vm.load() }
            ui.data.isEmpty() -> DyEmpty("暂无法律分类")
            else -> LazyColumn(
                Modifier.padding(p).fillMaxSize(),
                contentPadding = PaddingValues(16.dp),
                verticalArrangement = Arrangement.spacedBy(10.dp)
            ) {
                // A Number id of any type is truncated to Int (3.0 gives 3); a missing id becomes
                // 0, and the name falls back from name to title to a fixed label.
                items(ui.data) { c ->
                    val id = (c["id"] as? Number)?.toInt() ?: 0
                    val name = c["name"] as? String ?: c["title"] as? String ?: "分类"
                    DyCard(onClick = { onOpenCategory(id, name) }) {
                        Text(name, style = MaterialTheme.typography.titleMedium)
                    }
                }
            }
        }
    }
}

@Composable
fun LawListScreen(
    categoryId: Int,
    name: String,
    onBack: () -> Unit,
    onOpenLaw: (Int) -> Unit,
    vm: LawListVM = hiltViewModel()
) {
    // Keyed on categoryId, so it loads on first composition and again whenever the id changes, but
    // not on recomposition.
    LaunchedEffect(categoryId) { vm.load(categoryId) }
    val ui by vm.state.collectAsStateWithLifecycle()
    Scaffold(topBar = { DyTopBar(name, onBack) }) { p ->
        when {
            ui.loading -> DyLoading()
            // Retry reloads the same category this screen was opened with.
            ui.error != null -> DyError(ui.error!!) { vm.load(categoryId) }
            ui.data.isEmpty() -> DyEmpty("该分类下暂无法律")
            else -> {
                LazyColumn(
                    Modifier.padding(p).fillMaxSize(),
                    contentPadding = PaddingValues(16.dp),
                    verticalArrangement = Arrangement.spacedBy(14.dp)
                ) {
                    // two covers per row
                    val rows = ui.data.chunked(2)
                    // chunked(2) pairs the laws, so five laws give rows of 2, 2 and 1.
                    items(rows) { row ->
                        androidx.compose.foundation.layout.Row(
                            Modifier.fillMaxWidth(),
                            horizontalArrangement = Arrangement.spacedBy(10.dp)
                        ) {
                            row.forEach { law ->
                                Box(Modifier.weight(1f)) {
                                    // A law whose id is not a Number still shows a cover, but
                                    // tapping it does nothing.
                                    LawBookCover(
                                        title = law["title"] as? String ?: law["name"] as? String ?: ""
                                    ) { (law["id"] as? Number)?.toInt()?.let(onOpenLaw) }
                                }
                            }
                            // The spacer takes the second half of a lone last row, so its cover
                            // stays half-width like the others.
                            if (row.size == 1) {
                                Spacer(Modifier.weight(1f))
                            }
                        }
                    }
                }
            }
        }
    }
}

/**
 * Draws a clickable book cover whose gradient is chosen from the title alone.
 */
@Composable
internal fun LawBookCover(
    title: String,
    onClick: () -> Unit
) {
    val cover = listOf(
        listOf(Color(0xFF0A2540), Color(0xFF143A5C)),
        listOf(Color(0xFF3C281E), Color(0xFF6E4A2E)),
        listOf(Color(0xFF24362C), Color(0xFF385642)),
        listOf(Color(0xFF481E2A), Color(0xFF703242)),
        listOf(Color(0xFF212840), Color(0xFF343E60))
    )
    // the same title always gets the same cover colours
    val idx = kotlin.math.abs(title.hashCode() % cover.size)
    // The index above stays in 0..4: String hashCode can be negative and Kotlin's % keeps the
    // dividend's sign, so a hash of -7 gives -2 and abs turns it into 2.
    val palette = cover[idx]
    // clip comes before background and clickable, so both the gradient and the press ripple keep
    // the rounded corners.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(140.dp)
            .clip(RoundedCornerShape(9.dp))
            .background(Brush.linearGradient(palette))
            .clickable(onClick = onClick)
    ) {
        // A thin translucent strip down the left edge; the padding comes before the background, so
        // the strip is inset 6dp from the top and bottom.
        Box(
            Modifier
                .fillMaxHeight()
                .width(5.dp)
                .padding(vertical = 6.dp)
                .background(Color.White.copy(alpha = 0.16f))
        )
        // The 18dp start padding keeps the text clear of the 5dp strip.
        Column(
            Modifier.padding(start = 18.dp, top = 14.dp, end = 12.dp, bottom = 14.dp)
        ) {
            // A short gold bar sits above the title.
            Box(
                Modifier
                    .width(26.dp)
                    .height(2.dp)
                    .background(Color(0xFFC8A45C))
            )
            Spacer(Modifier.height(8.dp))
            // Long titles stop after five lines of 18sp so they stay inside the fixed 140dp cover.
            Text(
                title,
                color = Color.White,
                fontSize = 14.sp,
                fontWeight = FontWeight.Bold,
                lineHeight = 18.sp,
                maxLines = 5
            )
        }
    }
}

@Composable
fun LawDetailScreen(
    lawId: Int,
    onBack: () -> Unit,
    vm: LawDetailVM = hiltViewModel()
) {
    // Keyed on lawId, so opening a different law reloads it.
    LaunchedEffect(lawId) { vm.load(lawId) }
    val ui by vm.state.collectAsStateWithLifecycle()
    // Read before the when so the top bar has a title in every state; it shows the placeholder
    // until detail arrives.
    val title = ui.detail?.get("title") as? String ?: ui.detail?.get("name") as? String ?: "法律详情"
    Scaffold(topBar = { DyTopBar(title, onBack) }) { p ->
        when {
            ui.loading -> DyLoading()
            ui.error != null -> DyError(ui.error!!) { vm.load(lawId) }
            ui.detail == null -> DyEmpty("没有数据")
            else -> SelectionContainer {
                // The scaffold padding goes before verticalScroll and the 16dp padding after it,
                // so the inner padding scrolls with the text.
                Column(
                    Modifier
                        .padding(p)
                        .fillMaxSize()
                        .verticalScroll(rememberScrollState())
                        .padding(16.dp)
                ) {
                    Text(title, fontSize = 20.sp, fontWeight = FontWeight.Bold)
                    Spacer(Modifier.height(12.dp))
                    // A missing or non-string content field shows as an empty body under the
                    // title.
                    Text(
                        ui.detail?.get("content") as? String ?: "",
                        fontSize = 15.sp,
                        lineHeight = 26.sp
                    )
                }
            }
        }
    }
}
