/*
 * Renders a chapter's textbook reader. The screen collects the view model's state and asks it to
 * load the chapter on first composition, then again on every later resume of the host. It hands
 * that state and a saved font size to the content area. Inside the reader body, a two-tab switch
 * picks either the textbook tab or the extras tab. On the textbook tab, a pill row chooses the
 * overview page (index -1) or one section. Either way the state becomes an HTML string shown in a
 * WebView that reloads only when that string changes.
 */
package com.evrofen.dayinfakaoanzhuo.ui.bookreader

import android.annotation.SuppressLint
import android.view.ViewGroup
import android.webkit.WebView
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Lock
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.evrofen.dayinfakaoanzhuo.data.remote.dto.BookSectionDto
import com.evrofen.dayinfakaoanzhuo.ui.components.DyTopBar
import com.evrofen.dayinfakaoanzhuo.ui.theme.brandBlue
import com.evrofen.dayinfakaoanzhuo.ui.theme.brandGold
import com.evrofen.dayinfakaoanzhuo.ui.theme.brandRed

/**
 * 章节教材阅读页。
 *
 * ▸ 双 Tab（教材 / 课外）
 * ▸ WebView 渲染 BookHtmlRenderer 生成的 HTML
 * ▸ 锁定态：解锁提示 + 购买按钮
 * ▸ 回到前台时重新加载
 * ▸ 底部 bar：标记完成 + 去答题
 */
@Composable
fun ChapterBookReaderScreen(
    chapterId: Int,
    title: String,
    onBack: () -> Unit,
    onPractice: () -> Unit,
    onPurchase: () -> Unit,
    onOpenHighlights: (() -> Unit)? = null,
    vm: ChapterBookReaderViewModel = hiltViewModel(),
) {
    val state by vm.state.collectAsStateWithLifecycle()
    val isDark = isSystemInDarkTheme()
    // Default size is 16; rememberSaveable keeps the user's choice across configuration changes
    // and process recreation, not just recomposition.
    val fontSize = rememberSaveable { mutableStateOf(16) }

    // Keyed on chapterId only, so switching chapters reloads; a new title alone does not trigger
    // this load.
    LaunchedEffect(chapterId) { vm.load(chapterId, title) }
    val owner = LocalLifecycleOwner.current
    // Re-keying on owner, chapterId or title removes the old observer and registers a fresh one,
    // which also resets firstResume to true.
    DisposableEffect(owner, chapterId, title) {
        var firstResume = true
        // A freshly added observer is brought up to the owner's current state, so an already
        // resumed owner delivers ON_RESUME at once. Skipping that first event avoids a second load
        // on top of the LaunchedEffect above. Later resumes, such as returning from the purchase
        // flow, reload so unlock or completion state is fresh.
        val obs = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_RESUME) {
                if (firstResume) firstResume = false else vm.load(chapterId, title)
            }
        }
        owner.lifecycle.addObserver(obs)
        onDispose { owner.lifecycle.removeObserver(obs) }
    }

    Scaffold(
        topBar = {
            DyTopBar(
                title = state.title.ifBlank { title }.ifBlank { "教材" },
                onBack = onBack,
                actions = {
                    FontSizeControls(fontSize, state)
                    // 划线批注：同一章的句段阅读器
                    if (onOpenHighlights != null && state.available && state.content != null) {
                        TextButton(onClick = onOpenHighlights) { Text("划线") }
                    }
                }
            )
        },
        bottomBar = {
            if (state.available && state.content != null) {
                BottomActionBar(
                    completed = state.completed,
                    onPractice = onPractice,
                    onToggleComplete = { vm.toggleComplete() }
                )
            }
        }
    ) { padding ->
        ReaderContent(
            inner = padding,
            s = state,
            fontSize = fontSize,
            isDark = isDark,
            chapterId = chapterId,
            title = title,
            model = vm,
            onPurchase = onPurchase,
        )
    }
}

@Composable
internal fun LockedView(onPurchase: () -> Unit) {
    // Centers a lock badge, headline, explanation and purchase button in the full area, with 28dp
    // padding around everything.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(28.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Center
    ) {
        Box(
            modifier = Modifier
                .size(72.dp)
                .clip(RoundedCornerShape(20.dp))
                .background(brandGold.copy(alpha = 0.14f)),
            contentAlignment = Alignment.Center
        ) {
            Icon(Icons.Rounded.Lock, null,
                modifier = Modifier.size(34.dp), tint = brandGold)
        }
        Spacer(Modifier.height(18.dp))
        Text(
            "本章教材未解锁",
            style = MaterialTheme.typography.titleLarge.copy(fontWeight = FontWeight.SemiBold)
        )
        Spacer(Modifier.height(8.dp))
        Text(
            "前 3 章免费试读；解锁对应教材后即可阅读全部章节的导读、讲义、真题与解析。",
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.bodyMedium,
            textAlign = TextAlign.Center,
            modifier = Modifier.padding(horizontal = 8.dp)
        )
        Spacer(Modifier.height(22.dp))
        Button(
            onClick = onPurchase,
            modifier = Modifier
                .fillMaxWidth()
                .height(48.dp),
            shape = RoundedCornerShape(12.dp),
            colors = ButtonDefaults.buttonColors(containerColor = brandBlue)
        ) { Text("解锁教材") }
    }
}

@Composable
internal fun ReaderBody(
    state: ChapterBookState,
    fontSizeSp: Int,
    isDark: Boolean,
    onSelectTab: (Int) -> Unit,
    onSelectSection: (Int) -> Unit,
    onPurchase: () -> Unit,
) {
    // Precondition: callers must only show this body once content is non-null, because the !!
    // throws otherwise.
    val content = state.content!!
    val sections = content.sections
    // meta 或主视频任一存在时，药丸列表最前面多一个虚拟药丸（section = -1）
    val hasMetaPill = (content.meta != null) || (content.chapterMainVideo != null)

    Column(Modifier.fillMaxSize()) {
        TabSegmented(state.tab, onSelectTab)

        if (state.tab == 0) {
            // Section indices here match the positions in content.sections, while the overview
            // pill stands outside that list.
            SectionPills(hasMetaPill, sections, state.section, onSelectSection)

            // The HTML is rebuilt only when one of these keys changes, so other recompositions
            // reuse the same string and the WebView does not reload.
            val html = remember(state.section, content, state.hasCourse, fontSizeSp, isDark) {
                // Any negative section index means the overview page, not only -1.
                if (state.section <= -1) {
                    // 概述页（meta + mainVideo）
                    BookHtmlRenderer.metaPage(
                        meta = content.meta,
                        chapter = content.chapter,
                        mainVideo = content.chapterMainVideo,
                        fontSize = fontSizeSp,
                        isDark = isDark,
                        watermark = state.watermark,
                        showPaidVideos = state.hasCourse,
                    )
                } else {
                    // An index past the end of the list falls back to the overview page instead of
                    // failing. For example, with 3 sections and section = 5, getOrNull returns
                    // null and the else branch renders metaPage.
                    val s = sections.getOrNull(state.section)
                    if (s != null) {
                        BookHtmlRenderer.sectionPage(
                            section = s,
                            fontSize = fontSizeSp,
                            isDark = isDark,
                            watermark = state.watermark,
                            showPaidVideos = state.hasCourse,
                        )
                    } else {
                        BookHtmlRenderer.metaPage(
                            meta = content.meta,
                            chapter = content.chapter,
                            mainVideo = content.chapterMainVideo,
                            fontSize = fontSizeSp,
                            isDark = isDark,
                            watermark = state.watermark,
                            showPaidVideos = state.hasCourse,
                        )
                    }
                }
            }
            // weight(1f) lets the WebView take all height left under the tabs and pills.
            BookWebView(html = html, onPurchase = onPurchase, modifier = Modifier.fillMaxWidth().weight(1f))
        } else {
            // The extras page does not depend on the selected section or on course ownership, so
            // only content, font size and theme key it.
            val html = remember(content, fontSizeSp, isDark) {
                BookHtmlRenderer.extrasPage(
                    extras = content.extraVideos,
                    fontSize = fontSizeSp,
                    isDark = isDark,
                    watermark = state.watermark,
                )
            }
            BookWebView(html = html, onPurchase = onPurchase, modifier = Modifier.fillMaxWidth().weight(1f))
        }
    }
}

@Composable
internal fun TabSegmented(
    tab: Int,
    onTabSelected: (Int) -> Unit,
    labels: List<String> = listOf("教材", "课外"),
    verticalPadding: Dp = 8.dp,
) {
    // RoundedCornerShape(50) is a percentage, giving the track and each segment a capsule shape.
    // The inner 4dp padding leaves a gap between the track and the highlighted segment.
    Row(
        modifier = Modifier
            .padding(horizontal = 16.dp, vertical = verticalPadding)
            .fillMaxWidth()
            .clip(RoundedCornerShape(50))
            .background(MaterialTheme.colorScheme.surfaceVariant)
            .padding(4.dp)
    ) {
        // A label's list position is the tab value passed back, so tab 0 is the first label. A tab
        // value outside the list highlights no segment.
        labels.forEachIndexed { idx, label ->
            val selected = tab == idx
            Box(
                modifier = Modifier
                    .weight(1f)
                    .clip(RoundedCornerShape(50))
                    .background(if (selected) brandBlue else Color.Transparent)
                    .clickable { onTabSelected(idx) }
                    .padding(vertical = 7.dp),
                contentAlignment = Alignment.Center
            ) {
                Text(
                    label,
                    color = if (selected) Color.White else MaterialTheme.colorScheme.onSurface,
                    fontWeight = if (selected) FontWeight.SemiBold else FontWeight.Normal,
                    style = MaterialTheme.typography.labelMedium
                )
            }
        }
    }
}

@Composable
private fun SectionPills(
    hasMetaPill: Boolean,
    sections: List<BookSectionDto>,
    activeIdx: Int,
    onSelected: (Int) -> Unit,
) {
    // With no overview pill and no sections, the row is omitted entirely rather than leaving an
    // empty strip.
    if (!hasMetaPill && sections.isEmpty()) return
    LazyRow(
        modifier = Modifier.fillMaxWidth(),
        contentPadding = PaddingValues(horizontal = 16.dp, vertical = 6.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        // 概述药丸（虚拟 idx = -1）
        if (hasMetaPill) {
            item { SectionPillsItemContent(activeIdx, onSelected) }
        }
        // Pill color follows the section type. Unknown types use the neutral surface color, so
        // their selected state shows only through white bold text.
        itemsIndexed(sections) { i, s ->
            val bg = when (s.type) {
                "doc" -> brandGold
                "video" -> brandRed
                "exam" -> Color(0xFF059669)
                else -> MaterialTheme.colorScheme.surfaceVariant
            }
            // Blank or null titles get a label from the type. Titles longer than 12 characters are
            // cut to 12 plus an ellipsis; a 15-character title shows as its first 12 characters
            // followed by "…".
            val shown = s.title.orEmpty().ifBlank {
                when (s.type) { "doc" -> "讲义"; "video" -> "视频"; "exam" -> "真题"; else -> "草稿" }
            }.let { if (it.length > 12) it.take(12) + "…" else it }
            Pill(shown, i == activeIdx, bg) { onSelected(i) }
        }
    }
}

@Composable
internal fun Pill(
    text: String,
    selected: Boolean,
    color: Color,
    onClick: () -> Unit,
) {
    // The type color appears only while selected; every unselected pill shares surfaceVariant
    // whatever color it was given.
    Surface(
        modifier = Modifier.clickable(onClick = onClick),
        shape = RoundedCornerShape(16.dp),
        color = if (selected) color else MaterialTheme.colorScheme.surfaceVariant
    ) {
        Text(
            text,
            modifier = Modifier.padding(horizontal = 12.dp, vertical = 7.dp),
            color = if (selected) Color.White else MaterialTheme.colorScheme.onSurface,
            style = MaterialTheme.typography.labelMedium.copy(
                fontWeight = if (selected) FontWeight.SemiBold else FontWeight.Normal
            )
        )
    }
}

@Composable
private fun BottomActionBar(
    completed: Boolean,
    onPractice: () -> Unit,
    onToggleComplete: () -> Unit,
) {
    // Tonal and shadow elevation set the bar apart from the scrolling WebView above it.
    Surface(tonalElevation = 3.dp, shadowElevation = 8.dp) {
        // navigationBarsPadding keeps both buttons above the system navigation bar. Equal weights
        // split the width evenly between them.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .navigationBarsPadding()
                .padding(horizontal = 16.dp, vertical = 10.dp),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            OutlinedButton(
                onClick = onToggleComplete,
                modifier = Modifier.weight(1f)
            ) {
                // The same outlined button toggles both ways; the view model decides the new
                // completed value.
                CompletionMark(completed)
            }
            Button(
                onClick = onPractice,
                modifier = Modifier.weight(1f),
                colors = ButtonDefaults.buttonColors(containerColor = brandBlue)
            ) { Text("去答题") }
        }
    }
}

/**
 * WebView 包装：html 变化时才重新加载。
 */
@SuppressLint("SetJavaScriptEnabled")
@Composable
private fun BookWebView(
    html: String,
    onPurchase: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val ctx = LocalContext.current
    // A one-slot array is a mutable holder that survives recomposition without being observable
    // state. Writing to it therefore never triggers another recomposition.
    val lastHtml = remember { arrayOfNulls<String>(1) }
    // The WebView client is created once in the factory, so it reads onPurchase through this state
    // to always call the latest callback.
    val onPurchaseState = rememberUpdatedState(onPurchase)

    AndroidView(
        modifier = modifier,
        factory = { context ->
            WebView(context).apply {
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
                settings.javaScriptEnabled = true
                settings.domStorageEnabled = true
                // Lets embedded media start without a prior tap from the reader.
                settings.mediaPlaybackRequiresUserGesture = false
                settings.loadWithOverviewMode = true
                // With a wide viewport off, the page lays out at the view's own width, so the
                // generated font size applies directly.
                settings.useWideViewPort = false
                // A transparent WebView background lets the Compose surface show through behind
                // the HTML.
                setBackgroundColor(android.graphics.Color.TRANSPARENT)
                webViewClient = BookWebViewClient(onPurchaseState, ctx)
                // A base URL is supplied so relative URLs in the generated HTML resolve against
                // it.
                loadDataWithBaseURL("https://reader.example/", html, "text/html", "utf-8", null)
                // Recording the initial HTML here makes the first update pass see no change,
                // avoiding a duplicate load.
                lastHtml[0] = html
            }
        },
        update = { web ->
            if (lastHtml[0] != html) {
                // Reloading only on a real change keeps the scroll position through recompositions
                // that leave the HTML the same.
                lastHtml[0] = html
                web.loadDataWithBaseURL("https://reader.example/", html, "text/html", "utf-8", null)
            }
        },
        onRelease = { web ->
            web.stopLoading()
            web.destroy()
        },
    )
}
