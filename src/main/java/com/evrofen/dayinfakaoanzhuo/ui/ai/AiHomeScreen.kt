/*
 * Renders the AI Q&A home page as one scrolling column of entry cards, each of which hands a route
 * string to onNavigate when tapped, so the caller decides how to navigate. The routes used are
 * "ai_chat", "qa_list", "qa_square", "practice_analytics" and "fortune_prediction", and several
 * different cards lead to "qa_square". Between the fixed cards it gets a QaSquareViewModel through
 * Hilt and observes its state. It shows a preview of at most six questions only while that state's
 * item list is non-empty, so the rest of the layout stays the same whether or not questions are
 * present.
 */
package com.evrofen.dayinfakaoanzhuo.ui.ai

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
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
import androidx.compose.material.icons.rounded.EmojiEvents
import androidx.compose.material.icons.rounded.Forum
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.evrofen.dayinfakaoanzhuo.data.remote.dto.GeneralQaDto
import com.evrofen.dayinfakaoanzhuo.ui.components.DySurfaceCard
import com.evrofen.dayinfakaoanzhuo.ui.theme.AccentGold
import com.evrofen.dayinfakaoanzhuo.ui.theme.MutedInk
import com.evrofen.dayinfakaoanzhuo.ui.theme.brandGold
import com.evrofen.dayinfakaoanzhuo.ui.theme.brandGoldLight

/** AI 答疑首页 - 入口列表 */
@Composable
fun AiHomeScreen(modifier: Modifier = Modifier, onNavigate: (String) -> Unit) {
    // Padding comes after verticalScroll in the chain, so the 16dp inset scrolls along with the
    // content, and spacedBy(14.dp) adds gaps only between children, not before the first or after
    // the last.
    Column(
        modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .padding(horizontal = 16.dp, vertical = 16.dp),
        verticalArrangement = Arrangement.spacedBy(14.dp),
    ) {
        // header
        Row {
            Text(
                "AI 答疑",
                style = MaterialTheme.typography.headlineMedium.copy(fontWeight = FontWeight.SemiBold),
            )
        }

        // AI 简答入口卡片（金色渐变）
        Surface(
            modifier = Modifier.fillMaxWidth().clickable { onNavigate("ai_chat") },
            shape = RoundedCornerShape(22.dp),
            color = androidx.compose.ui.graphics.Color.Transparent,
        ) {
            // The enclosing Surface has a transparent color so this gradient is what shows, and it
            // clips the content to its 22dp rounded shape, which gives the gradient its rounded
            // corners.
            Box(
                Modifier.background(
                    Brush.horizontalGradient(
                        listOf(brandGold, brandGoldLight),
                    ),
                ).padding(24.dp),
            ) {
                Column {
                    // White text is used instead of theme colors because it sits on the gold
                    // gradient in every theme.
                    Text(
                        "🤖 AI 简答",
                        color = Color.White,
                        fontWeight = FontWeight.Bold,
                        style = MaterialTheme.typography.titleLarge,
                    )
                    Spacer(Modifier.height(6.dp))
                    // At alpha 0.9 the subtitle is a little softer than the title while staying
                    // readable on the gradient.
                    Text(
                        "即时解答考证与上岸相关问题",
                        color = Color.White.copy(alpha = 0.9f),
                        style = MaterialTheme.typography.bodyMedium,
                    )
                }
            }
        }

        // 真人答疑问答列表入口
        DySurfaceCard(
            modifier = Modifier.clickable { onNavigate("qa_list") },
        ) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                // The content description is null because the text beside the icon carries the
                // meaning for screen readers.
                Icon(Icons.Rounded.Forum, null, tint = brandGold)
                Spacer(Modifier.width(12.dp))
                // weight(1f) gives the text column all the width left after the icon and 12dp
                // spacer, so long subtitles wrap instead of pushing past the card edge.
                Column(Modifier.weight(1f)) {
                    Text("真人答疑", fontWeight = FontWeight.SemiBold, style = MaterialTheme.typography.titleSmall)
                    Text("查看问答列表，有来有回", style = MaterialTheme.typography.labelSmall, color = MutedInk)
                }
            }
        }

        // 问答广场入口
        DySurfaceCard(
            modifier = Modifier.clickable { onNavigate("qa_square") },
        ) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                // This card reuses the Forum icon and layout of the card above and differs only in
                // its route and text.
                Icon(Icons.Rounded.Forum, null, tint = brandGold)
                Spacer(Modifier.width(12.dp))
                Column(Modifier.weight(1f)) {
                    Text("问答广场", fontWeight = FontWeight.SemiBold, style = MaterialTheme.typography.titleSmall)
                    Text("大家都在找为啥挨揍，一起来取取经吧", style = MaterialTheme.typography.labelSmall, color = MutedInk)
                }
            }
        }

        // ========== 大家都在问 ==========
        val aiVm = hiltViewModel<QaSquareViewModel>()
        // hiltViewModel, called just above, returns the instance scoped to the current
        // ViewModelStoreOwner, so recompositions reuse it. collectAsStateWithLifecycle collects
        // only while the lifecycle is at least STARTED and recomposes on each new state.
        val aiState by aiVm.state.collectAsStateWithLifecycle()

        // When items is empty, the heading, the question cards and the "view all" link are all
        // omitted, and the cards below move up.
        if (aiState.items.isNotEmpty()) {
            Text("大家都在问", style = MaterialTheme.typography.titleSmall.copy(fontWeight = FontWeight.SemiBold),
                modifier = Modifier.padding(top = 2.dp))
            // take(6) caps the preview, so a list of ten shows its first six and a list of three
            // shows all three. Each card opens the square as a whole, not the tapped question.
            aiState.items.take(6).forEach { qa ->
                DySurfaceCard(
                    modifier = Modifier.clickable { onNavigate("qa_square") },
                ) {
                    Row(verticalAlignment = Alignment.Top) {
                        Icon(Icons.Rounded.Forum, null, tint = brandGold, modifier = Modifier.size(18.dp))
                        Spacer(Modifier.width(8.dp))
                        Column(Modifier.weight(1f)) {
                            // A null question renders as empty text, and maxLines = 2 cuts longer
                            // questions to two lines.
                            Text(qa.question ?: "", style = MaterialTheme.typography.bodyMedium,
                                maxLines = 2, fontWeight = FontWeight.Medium)
                            Spacer(Modifier.height(3.dp))
                            Row(verticalAlignment = Alignment.CenterVertically) {
                                Text(qa.categoryName, color = brandGold, style = MaterialTheme.typography.labelSmall)
                                Spacer(Modifier.width(8.dp))
                                // Null likes display as zero, for example "👍 0".
                                Text("👍 ${qa.likes ?: 0}", color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.labelSmall)
                            }
                        }
                    }
                }
            }
            // A transparent full-width Surface makes the whole row the tap target for "查看全部 →",
            // not only the text.
            Surface(
                modifier = Modifier.fillMaxWidth().clickable { onNavigate("qa_square") },
                shape = RoundedCornerShape(12.dp),
                color = Color.Transparent,
            ) {
                Text("查看全部 →", color = brandGold, style = MaterialTheme.typography.labelMedium,
                    modifier = Modifier.padding(8.dp))
            }
        }

        // 练习数据分析入口
        DySurfaceCard(
            modifier = Modifier.clickable { onNavigate("practice_analytics") },
        ) {
            // This card uses the EmojiEvents icon, unlike the Forum icon on the Q&A cards.
            Row(verticalAlignment = Alignment.CenterVertically) {
                Icon(Icons.Rounded.EmojiEvents, null, tint = brandGold)
                Spacer(Modifier.width(12.dp))
                Column(Modifier.weight(1f)) {
                    Text("练习数据分析", fontWeight = FontWeight.SemiBold, style = MaterialTheme.typography.titleSmall)
                    Text("学习效率 / 强弱模块 / 客观数据", style = MaterialTheme.typography.labelSmall, color = MutedInk)
                }
            }
        }

        // 上岸算命入口
        DySurfaceCard(
            modifier = Modifier.clickable { onNavigate("fortune_prediction") },
        ) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                // Same icon as the analytics card but tinted AccentGold rather than brandGold, so
                // the two cards differ visually.
                Icon(Icons.Rounded.EmojiEvents, null, tint = AccentGold)
                Spacer(Modifier.width(12.dp))
                Column(Modifier.weight(1f)) {
                    Text("上岸算命", fontWeight = FontWeight.SemiBold, style = MaterialTheme.typography.titleSmall)
                    Text("AI 预测你的上岸概率 + 上岸心理", style = MaterialTheme.typography.labelSmall, color = MutedInk)
                }
            }
        }

        // 快捷提示卡
        DySurfaceCard {
            // The tip card has no click modifier, so it is static text and not a navigation entry.
            Text(
                "💡 提示：AI 答疑可以帮你解释考点、梳理易错项、制定复习计划。复杂问题建议提交给真人答疑。",
                style = MaterialTheme.typography.bodyMedium,
            )
        }
    }
}
