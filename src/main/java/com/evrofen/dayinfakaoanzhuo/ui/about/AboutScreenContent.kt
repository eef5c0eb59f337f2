/*
 * Builds the about screen as composable lambdas held in an internal object. The host calls body
 * with its content padding, and body lays out one scrollable column: a gradient brand header, four
 * SectionCard text sections, and a DySurfaceCard whose content is the contactCard lambda. The only
 * state is the scroll position, remembered inside body. The lambdas are values rather than
 * functions, so they can be passed on directly, as body does with contactCard.
 */
package com.evrofen.dayinfakaoanzhuo.ui.about

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.AlternateEmail
import androidx.compose.material.icons.rounded.Chat
import androidx.compose.material.icons.rounded.Forum
import androidx.compose.material.icons.rounded.Language
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.evrofen.dayinfakaoanzhuo.ui.components.DySurfaceCard
import com.evrofen.dayinfakaoanzhuo.ui.theme.BrandBlue
import com.evrofen.dayinfakaoanzhuo.ui.theme.BrandBlueDark
import com.evrofen.dayinfakaoanzhuo.ui.theme.BrandGold
import com.evrofen.dayinfakaoanzhuo.ui.theme.BrandGoldLight

@Suppress("FunctionName", "ktlint:standard:function-naming")
internal object AboutScreenContent {
    /**
     * Has a ColumnScope receiver so it fits DySurfaceCard's content parameter at the end of
     * body. The rows below take ColumnScope's vertical stacking.
     */
    internal val contactCard: @Composable ColumnScope.() -> Unit = @Composable {
        Text(
            "联系我们",
            style = MaterialTheme.typography.titleMedium.copy(
                fontWeight = FontWeight.SemiBold,
            ),
        )
        Spacer(Modifier.height(4.dp))
        Text(
            "备考过程中如有任何问题，欢迎通过以下方式联系我们：",
            style = MaterialTheme.typography.bodySmall,
            color = MaterialTheme.colorScheme.onSurfaceVariant,
        )
        Spacer(Modifier.height(12.dp))
        // Each ContactRow gets an icon, a label and a value. ColumnScope stacks the four rows in
        // the order they are written.
        ContactRow(Icons.Rounded.Language, "官方网站", "www.lawprep.example")
        ContactRow(Icons.Rounded.AlternateEmail, "电子邮箱", "info@lawprep.example")
        ContactRow(Icons.Rounded.Chat, "微信号", "lawprep_official")
        ContactRow(Icons.Rounded.Forum, "公众号", "启明学堂")
    }

    /**
     * Modifier order matters here. The host padding goes on first, so the scrolling viewport sits
     * inside it. fillMaxSize bounds the viewport before verticalScroll lets the content grow past
     * it. The 16/8 dp inner padding comes after verticalScroll, so it scrolls with the content
     * instead of staying fixed at the viewport edges.
     */
    internal val body: @Composable (PaddingValues) -> Unit = @Composable { paddingValues ->
        Column(
            modifier = Modifier
                .padding(paddingValues)
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .padding(horizontal = 16.dp, vertical = 8.dp),
            verticalArrangement = Arrangement.spacedBy(14.dp),
        ) {
            // 品牌头部
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(22.dp))
                    .background(Brush.linearGradient(listOf(BrandBlueDark, BrandBlue)))
                    .padding(horizontal = 24.dp, vertical = 28.dp),
            ) {
                // fillMaxWidth lets the centered text use the header's full inner width, which is
                // the screen width minus 2×16 dp outer and 2×24 dp header padding.
                Column(modifier = Modifier.fillMaxWidth()) {
                    Text(
                        "大 隐 于 市  ·  静 读 法 理",
                        color = BrandGoldLight,
                        style = MaterialTheme.typography.titleMedium.copy(
                            fontWeight = FontWeight.Light,
                            fontFamily = FontFamily.Serif,
                            letterSpacing = 2.sp,
                        ),
                        textAlign = TextAlign.Center,
                        modifier = Modifier.fillMaxWidth(),
                    )
                    // The header stacks 10 dp, the 1 dp gold line, then 14 dp between the motto
                    // and the slogan.
                    Spacer(Modifier.height(10.dp))
                    // 金色点缀线
                    Box(
                        modifier = Modifier.fillMaxWidth(),
                        contentAlignment = Alignment.Center,
                    ) {
                        // A 36×1 dp bar at 70% gold opacity. The wrapping full-width Box with
                        // Alignment.Center puts it in the horizontal middle, because a bare
                        // fixed-width child of the Column would sit at the start.
                        Box(
                            modifier = Modifier
                                .width(36.dp)
                                .height(1.dp)
                                .background(BrandGold.copy(alpha = 0.7f)),
                        )
                    }
                    Spacer(Modifier.height(14.dp))
                    Text(
                        "匠心铸就法律梦想 · 智慧开启职业未来",
                        style = MaterialTheme.typography.bodyMedium.copy(
                            fontFamily = FontFamily.Serif,
                            lineHeight = 24.sp,
                        ),
                        color = Color.White,
                        textAlign = TextAlign.Center,
                        modifier = Modifier.fillMaxWidth(),
                    )
                }
            }

            // Each SectionCard takes a heading and a trailing lambda whose last expression is the
            // section's text. Sections with several items build multi-line text from "\n"-joined
            // string pieces.
            SectionCard("我们的使命") {
                "启明学堂秉承「明德至善，法泽天下」的育人理念，致力于培养兼具全球视野与卓越实践能力的法律精英。我们深知，优秀的法律人才不仅需要扎实的专业功底，更需要开阔的国际视野与敏锐的职业洞察力——以智慧赋能教育，用专业点亮未来，助力每一位怀揣法律梦想的学子扬帆起航。"
            }
            SectionCard("卓越优势") {
                "• 体系化课程设计：从基础夯实到重难点突破，层层递进、环环相扣。\n" +
                "• 丰富学习资源：经典教材、真题精析、模拟训练，全方位学习支持。\n" +
                "• 个性化成长规划：因材施教，为每位学员量身定制学习方案。"
            }
            SectionCard("智慧学习新体验") {
                "依托智能学习平台，构建「线上 + AI」立体化学习生态：\n" +
                "• 知识图谱分析：精准定位重点，智能规划学习路径。\n" +
                "• 智能题库系统：实时追踪进度，自动生成个性化练习。\n" +
                "• AI 助教服务：随时在线解答疑问，提供即时学习反馈。"
            }
            SectionCard("国际化视野 · 一体化规划") {
                "立足中国、放眼全球。我们为有志于涉外法律职业的学员提供完整的发展体系：美国加州律师考试（California Bar）、英国律师资格考试（SQE）的专业培训，并提供从法考备考到国际执业的全程职业指导。"
            }
            // Passes the same contactCard lambda as the card's content. Its ColumnScope receiver
            // matches what DySurfaceCard's content slot expects.
            DySurfaceCard(content = contactCard)
            // This Spacer still gets the column's 14 dp spacing before it. That gives 14 + 8 = 22
            // dp below the contact card, plus the 8 dp bottom padding, so 30 dp at the end of the
            // scroll.
            Spacer(Modifier.height(8.dp))
        }
    }
}
