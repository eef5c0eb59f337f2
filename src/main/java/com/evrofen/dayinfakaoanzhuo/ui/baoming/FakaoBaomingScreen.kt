/*
 * Shows a fixed, read-only guide to exam registration on one scrolling page: an eligibility card,
 * four titled bullet-list cards and a final card with a button. The screen keeps only its scroll
 * position and hands navigation to its caller through the two callbacks. Section and
 * EligibilityContent draw the same title-plus-bullets layout, but only Section wraps itself in
 * DySurfaceCard, so the eligibility block gets its card at the call site.
 */
package com.evrofen.dayinfakaoanzhuo.ui.baoming

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import com.evrofen.dayinfakaoanzhuo.ui.components.DyTopBar
import com.evrofen.dayinfakaoanzhuo.ui.components.DySurfaceCard
import com.evrofen.dayinfakaoanzhuo.ui.theme.BrandBlue

/**
 * 法考报名指南 —— 报名资格 + 时间节点 + 考试形式 + 放宽地区。
 */
@Composable
fun FakaoBaomingScreen(
    onBack: () -> Unit,
    onCheckEligibility: () -> Unit,
) {
    // Padding order matters here: the Scaffold's inner padding comes first so content starts below
    // DyTopBar, then verticalScroll, then 16.dp inside the scrolled area so the margin scrolls
    // with the content; spacedBy(12.dp) sets the gap between cards.
    Scaffold(
        topBar = {
            DyTopBar(title = "法考报名指南", onBack = onBack)
        },
    ) { inner ->
        Column(
            Modifier
                .padding(inner)
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            // 报名资格（独立卡片）
            DySurfaceCard { EligibilityContent() }

            // Each Section call makes its own card, so cards appear in call order; all dates and
            // figures are literal strings, and updating a schedule means editing these lists.
            Section(
                title = "报名时间",
                points = listOf(
                    "公告发布：每年 6 月上旬",
                    "客观题报名：每年 6 月中下旬",
                    "主观题报名：客观题成绩公布后约 1 周",
                ),
            )
            Section(
                title = "考试时间",
                points = listOf(
                    "客观题：每年 9 月第三个周末",
                    "主观题：客观题考完约 5 周后",
                    "成绩公布：客观题考后约 35 天",
                ),
            )
            Section(
                title = "考试形式",
                points = listOf(
                    "客观题：机考 / 共 2 卷 / 各 3 小时 / 各 100 题",
                    "主观题：机考 + 试卷草稿 / 4 小时 / 5 题",
                ),
            )
            Section(
                title = "放宽地区",
                points = listOf(
                    "放宽地区为西部及艰苦边远地区",
                    "民族自治州、县学历可放宽到法本专科或同等学力",
                    "放宽地区考生持准考证报考时由系统识别，分数线可下浮 5–15 分",
                ),
            )

            // 报名资格自查入口
            DySurfaceCard {
                // The tap is only forwarded to onCheckEligibility; this screen does no eligibility
                // check of its own.
                Button(onClick = onCheckEligibility) {
                    Text("查询报名资格")
                }
            }
        }
    }
}

/**
 * The "报名资格" block inside its own card, in the same title-and-bullets style as [Section].
 */
@Composable
private fun EligibilityContent() {
    // Title style and colour repeat Section's, so a change to one should be copied to the other to
    // keep the cards matching.
    Text(
        "报名资格",
        style = MaterialTheme.typography.titleSmall.copy(fontWeight = FontWeight.SemiBold),
        color = BrandBlue,
    )
    Spacer(Modifier.height(8.dp))
    // Each string becomes one bullet row, in list order.
    listOf(
        "具有中华人民共和国国籍，拥护宪法，遵守法律，品行良好",
        "具有完全民事行为能力",
        "全日制法学类本科及以上学历并取得相应学位",
        "或全日制非法学类本科及以上学历，并取得法律硕士、法学硕士及以上学位",
        "或全日制非法学类本科及以上学历并取得学位，且从事法律工作满三年",
        "2018 年 4 月 28 日前已入学的本科生，可按原条件（本科学历）报名",
    ).forEach {
        // Alignment.Top keeps the bullet beside the first line when a long item wraps over several
        // lines.
        Row(Modifier.padding(vertical = 2.dp), verticalAlignment = Alignment.Top) {
            Text("• ", color = BrandBlue)
            Text(it, style = MaterialTheme.typography.bodyMedium)
        }
    }
}

/**
 * With an empty points list the card still draws its title and the 8.dp spacer, but no rows.
 */
@Composable
private fun Section(title: String, points: List<String>) {
    DySurfaceCard {
        Text(
            title,
            style = MaterialTheme.typography.titleSmall.copy(
                fontWeight = FontWeight.SemiBold,
            ),
            color = BrandBlue,
        )
        Spacer(Modifier.height(8.dp))
        points.forEach {
            Row(
                Modifier.padding(vertical = 2.dp),
                verticalAlignment = Alignment.Top,
            ) {
                Text("• ", color = BrandBlue)
                Text(it, style = MaterialTheme.typography.bodyMedium)
            }
        }
    }
}
