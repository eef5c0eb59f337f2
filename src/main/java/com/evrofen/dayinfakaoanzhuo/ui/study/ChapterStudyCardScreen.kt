/*
 * Shows one chapter's study card. The screen asks the view model to load the chapter by id, then
 * chooses a loading, error, empty or content view from the collected state. The content is a
 * scrolling column: a count row with a completion toggle, then optional sections for video, key
 * notes, handout text, transcript and homework, then two action buttons. Each optional section
 * appears only when its string is non-blank. Loading, retry and toggling all go back to the same
 * view model with the same chapterId.
 */
package com.evrofen.dayinfakaoanzhuo.ui.study

import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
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
import androidx.compose.material.icons.rounded.CheckCircle
import androidx.compose.material.icons.rounded.PlayCircle
import androidx.compose.material.icons.rounded.RadioButtonUnchecked
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.evrofen.dayinfakaoanzhuo.data.remote.dto.StudyCardDto
import com.evrofen.dayinfakaoanzhuo.ui.components.DyEmpty
import com.evrofen.dayinfakaoanzhuo.ui.components.DyError
import com.evrofen.dayinfakaoanzhuo.ui.components.DyLoading
import com.evrofen.dayinfakaoanzhuo.ui.components.DyOutlinedButton
import com.evrofen.dayinfakaoanzhuo.ui.components.DyPrimaryButton
import com.evrofen.dayinfakaoanzhuo.ui.components.DySurfaceCard
import com.evrofen.dayinfakaoanzhuo.ui.components.DyTopBar
import com.evrofen.dayinfakaoanzhuo.ui.theme.brandBlue
import com.evrofen.dayinfakaoanzhuo.ui.theme.correct

/**
 * 章节详情页。
 */
@Composable
fun ChapterStudyCardScreen(
    chapterId: Int,
    title: String,
    onBack: () -> Unit,
    onPractice: () -> Unit,
    onOpenBook: () -> Unit,
    model: ChapterDetailViewModel = hiltViewModel(),
) {
    // Collection follows the lifecycle, so state updates stop arriving while the screen is below
    // the started state.
    val state by model.state.collectAsStateWithLifecycle()
    // Keyed on chapterId, this effect loads once on first composition and again only when the id
    // changes. Ordinary recompositions with the same id do not reload.
    LaunchedEffect(chapterId) { model.load(chapterId) }

    Scaffold(topBar = { DyTopBar(title, onBack = onBack) }) { inner ->
        Column(Modifier.padding(inner)) {
            // Branch order matters. Loading wins over any stale error or card. An error shows the
            // retry view even if an old card is still held. Only after both checks does a null
            // card mean the chapter is missing.
            when {
                state.loading -> DyLoading()
                // The retry lambda reloads the same chapterId. The non-null assertion rests on
                // this branch's own condition.
                state.error != null -> DyError(state.error!!) { model.load(chapterId) }
                state.card == null -> DyEmpty("章节不存在")
                else -> {
                    // The card is non-null here because the branch above already handled null.
                    val card = state.card!!
                    val completed = state.completed
                    // The toggle only forwards to the view model. The new completed value comes
                    // back through state and redraws this content.
                    DetailContent(
                        card = card,
                        completed = completed,
                        onToggle = { model.toggleComplete(chapterId) },
                        onPractice = onPractice,
                        onOpenBook = onOpenBook,
                    )
                }
            }
        }
    }
}

/**
 * Renders a loaded card as one vertically scrolling column with 12dp gaps between its sections.
 */
@Composable
private fun DetailContent(
    card: StudyCardDto,
    completed: Boolean,
    onToggle: () -> Unit,
    onPractice: () -> Unit,
    onOpenBook: () -> Unit,
) {
    // Padding comes after verticalScroll, so the padding scrolls with the content instead of
    // staying fixed around it.
    Column(
        Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .padding(horizontal = 16.dp, vertical = 12.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        // 标题
        Text(card.title ?: "", style = MaterialTheme.typography.headlineSmall)
        // 题量 / 字数
        Row(verticalAlignment = Alignment.CenterVertically) {
            // A null or zero count hides the label, so a card with mcq_count 0 shows no question
            // count.
            if ((card.mcq_count ?: 0) > 0) {
                Text(
                    "${card.mcq_count} 道题",
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.bodySmall,
                )
            }
            if ((card.word_count ?: 0) > 0) {
                // This spacer is added whenever a word count shows, even without a question count,
                // so the word label then starts 12dp in from the left.
                Spacer(Modifier.width(12.dp))
                Text(
                    "${card.word_count} 字",
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.bodySmall,
                )
            }
            // The weighted spacer takes all remaining width, which pushes the toggle to the row's
            // right end.
            Spacer(Modifier.weight(1f))
            // Icon, tint and label all switch on completed: a check mark with the correct colour
            // when done, an empty circle otherwise.
            TextButton(onClick = onToggle) {
                Icon(
                    if (completed) Icons.Rounded.CheckCircle else Icons.Rounded.RadioButtonUnchecked,
                    null, modifier = Modifier.size(18.dp),
                    tint = if (completed) correct else MaterialTheme.colorScheme.onSurfaceVariant,
                )
                Spacer(Modifier.width(4.dp))
                Text(if (completed) "已完成" else "标记完成",
                    color = if (completed) correct else brandBlue)
            }
        }
        // 视频
        card.video_url?.takeIf { it.isNotBlank() }?.let { url ->
            DySurfaceCard {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Icon(Icons.Rounded.PlayCircle, null, tint = MaterialTheme.colorScheme.primary)
                    Spacer(Modifier.width(8.dp))
                    Text("视频讲解",
                        style = MaterialTheme.typography.titleSmall.copy(fontWeight = FontWeight.SemiBold))
                }
                Spacer(Modifier.height(8.dp))
                // The player has a fixed 220dp height and clipped rounded corners inside the card.
                WebVideoPlayer(
                    url = url,
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(220.dp)
                        .clip(RoundedCornerShape(10.dp)),
                )
            }
        }
        // 重点笔记
        card.key_notes?.takeIf { it.isNotBlank() }?.let { notes ->
            DySurfaceCard {
                Text("重点笔记",
                    style = MaterialTheme.typography.titleSmall.copy(fontWeight = FontWeight.SemiBold))
                Spacer(Modifier.height(8.dp))
                Text(notes, style = MaterialTheme.typography.bodyMedium)
            }
        }
        // 讲义正文
        card.content?.takeIf { it.isNotBlank() }?.let { c ->
            DySurfaceCard {
                Text("讲义正文",
                    style = MaterialTheme.typography.titleSmall.copy(fontWeight = FontWeight.SemiBold))
                Spacer(Modifier.height(8.dp))
                Text(c, style = MaterialTheme.typography.bodyMedium)
            }
        }
        // 口播逐字稿
        card.transcript?.takeIf { it.isNotBlank() }?.let { t ->
            DySurfaceCard {
                Text("口播逐字稿",
                    style = MaterialTheme.typography.titleSmall.copy(fontWeight = FontWeight.SemiBold))
                Spacer(Modifier.height(8.dp))
                Text(t, style = MaterialTheme.typography.bodyMedium)
            }
        }
        // 作业
        card.homework?.takeIf { it.isNotBlank() }?.let { hw ->
            DySurfaceCard {
                Text("作业",
                    style = MaterialTheme.typography.titleSmall.copy(fontWeight = FontWeight.SemiBold))
                Spacer(Modifier.height(8.dp))
                Text(hw, style = MaterialTheme.typography.bodyMedium)
            }
        }
        // This 8dp spacer adds to the column's 12dp spacing, giving a 32dp gap before the action
        // buttons.
        Spacer(Modifier.height(8.dp))
        // CTA 行
        DyPrimaryButton("本章练习 · 10 题", onClick = onPractice)
        // Opens the textbook body through the caller's callback.
        DyOutlinedButton("查看教材正文", onClick = onOpenBook)
    }
}

/**
 * Hosts the video page in a platform WebView. When the view leaves composition, onRelease stops
 * loading and destroys it.
 */
@Composable
private fun WebVideoPlayer(url: String, modifier: Modifier = Modifier) {
    // The factory runs once, when the view is first created. The url present at that moment is the
    // only one loaded, because there is no update block.
    AndroidView(
        factory = { ctx ->
            WebView(ctx).apply {
                // MATCH_PARENT makes the WebView fill the AndroidView, which the modifier sizes.
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
                )
                // Scripts and DOM storage are enabled for the web page that hosts the player.
                settings.javaScriptEnabled = true
                settings.domStorageEnabled = true
                // Media may start playing without a user gesture.
                settings.mediaPlaybackRequiresUserGesture = false
                // Together with the wide viewport below, the page is laid out at its own width and
                // zoomed out to fit the 220dp frame.
                settings.loadWithOverviewMode = true
                settings.useWideViewPort = true
                // A plain WebViewClient keeps link navigation inside this view instead of handing
                // it to another app.
                webViewClient = WebViewClient()
                webChromeClient = WebChromeClient()
                // The url is not checked here. It has only been confirmed non-blank by the caller.
                loadUrl(url)
            }
        },
        modifier = modifier,
        onRelease = { webView ->
            webView.stopLoading()
            webView.destroy()
        },
    )
}
