package com.evrofen.dayinfakaoanzhuo.ui.payment

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.evrofen.dayinfakaoanzhuo.ui.components.DySurfaceCard
import com.evrofen.dayinfakaoanzhuo.ui.components.DyTopBar
import com.evrofen.dayinfakaoanzhuo.ui.components.Pill
import com.evrofen.dayinfakaoanzhuo.ui.navigation.Screen
import com.evrofen.dayinfakaoanzhuo.ui.theme.MutedInk
import com.evrofen.dayinfakaoanzhuo.ui.theme.brandGold
import com.evrofen.dayinfakaoanzhuo.ui.theme.brandRed

/** 课程目录：每项打开对应的课程页或资料页，在那里下单。价格以下单时服务端报价为准。 */
private val catalogue = listOf(
    CourseEntry(Screen.CourseSqe1, "智能学习课程", "¥3980 起", "全科", "客观题与主观题一次开通，解锁全部章节教材与练习"),
    CourseEntry(Screen.CourseObjective, "客观题课程", "¥980 起", "热销", "卷一、卷二系统精讲，章节练习与模考"),
    CourseEntry(Screen.CourseSubjective, "主观题课程", "¥1680 起", "冲刺", "案例分析与文书写作，真题批改与范文"),
    CourseEntry(Screen.StudyMaterials, "教材与资料", "¥198 起", "配套", "卷一、卷二章节教材，购买后可在线阅读"),
)

/** 购买课程：课程与资料目录。 */
@Composable
fun PurchaseScreen(onBack: () -> Unit, onNavigate: (String) -> Unit) {
    Scaffold(topBar = { DyTopBar("购买课程", onBack) }) { inner ->
        Column(
            Modifier.padding(inner).fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            catalogue.forEach { e ->
                DySurfaceCard(Modifier.clickable { onNavigate(e.route) }) {
                    Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                        Text(e.title, Modifier.weight(1f), style = MaterialTheme.typography.titleMedium.copy(fontWeight = FontWeight.SemiBold))
                        Pill(e.highlight, brandGold)
                    }
                    Text(e.subtitle, style = MaterialTheme.typography.bodySmall, color = MutedInk)
                    Text(e.priceText, style = MaterialTheme.typography.titleMedium, color = brandRed, modifier = Modifier.padding(top = 6.dp))
                }
            }
        }
    }
}
