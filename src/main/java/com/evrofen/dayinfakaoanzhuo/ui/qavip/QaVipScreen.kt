/*
 * Lists the Q&A membership plans as selectable cards and leaves buying to onPurchase. The selected
 * plan is kept as its productId in saveable state, and each recomposition compares it against
 * every plan to pick that card's border.
 */
package com.evrofen.dayinfakaoanzhuo.ui.qavip

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import com.evrofen.dayinfakaoanzhuo.ui.components.DyPrimaryButton
import com.evrofen.dayinfakaoanzhuo.ui.components.DySurfaceCard
import com.evrofen.dayinfakaoanzhuo.ui.components.DyTopBar
import com.evrofen.dayinfakaoanzhuo.ui.components.Pill
import com.evrofen.dayinfakaoanzhuo.ui.theme.MutedInk
import com.evrofen.dayinfakaoanzhuo.ui.theme.brandGold
import com.evrofen.dayinfakaoanzhuo.ui.theme.brandRed
import com.evrofen.dayinfakaoanzhuo.ui.theme.divider

/**
 * The screen reads productId, name, price, originalPrice, desc and recommended from each plan.
 * Only the quarterly plan sets recommended = true, and the default selection depends on one plan
 * having it.
 */
private val plans = listOf(
    QaVipPlan("qa_vip_month", "月度会员", 39.0, 59.0, "30 天内不限次数提问，真人老师 24 小时内答复"),
    QaVipPlan("qa_vip_quarter", "季度会员", 99.0, 177.0, "90 天不限次提问，优先答复，附赠错题精讲", recommended = true),
    QaVipPlan("qa_vip_year", "年度会员", 299.0, 708.0, "365 天不限次提问，优先答复，覆盖整个备考周期"),
)

/** 答疑会员：选择套餐后前往购买。 */
@Composable
fun QaVipScreen(onBack: () -> Unit, onPurchase: () -> Unit) {
    // Starts on the recommended plan, qa_vip_quarter; first throws NoSuchElementException if no
    // plan is recommended. A productId string is saveable, so the choice survives configuration
    // changes.
    var chosen by rememberSaveable { mutableStateOf(plans.first { it.recommended }.productId) }
    Scaffold(topBar = { DyTopBar("答疑会员", onBack) }) { inner ->
        Column(
            Modifier.padding(inner).fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            DySurfaceCard {
                Text("开通答疑会员，备考问题随时问老师", style = MaterialTheme.typography.titleSmall.copy(fontWeight = FontWeight.SemiBold))
                Text("AI 简答免费使用；会员可向真人老师提问并获得详细解答。", style = MaterialTheme.typography.bodySmall, color = MutedInk)
            }
            plans.forEach { p ->
                val selected = p.productId == chosen
                // The selected card gets a 2 dp gold border and the others a 0.8 dp border in the
                // divider colour; tapping anywhere on a card selects it.
                Surface(
                    modifier = Modifier.fillMaxWidth().clickable { chosen = p.productId },
                    shape = RoundedCornerShape(16.dp),
                    border = BorderStroke(if (selected) 2.dp else 0.8.dp, if (selected) brandGold else divider),
                ) {
                    Column(Modifier.padding(16.dp)) {
                        Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                            Text(p.name, Modifier.weight(1f), style = MaterialTheme.typography.titleMedium.copy(fontWeight = FontWeight.SemiBold))
                            // The 推荐 pill follows the recommended flag, not the current selection.
                            if (p.recommended) Pill("推荐", brandGold)
                        }
                        Row(verticalAlignment = Alignment.Bottom, horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                            // toInt drops any fraction, so 39.0 shows as ¥39, with 59.0 beside it
                            // as ¥59 struck through.
                            Text("¥${p.price.toInt()}", style = MaterialTheme.typography.titleLarge, color = brandRed)
                            Text("¥${p.originalPrice.toInt()}", style = MaterialTheme.typography.bodySmall.copy(textDecoration = TextDecoration.LineThrough), color = MutedInk)
                        }
                        Text(p.desc, style = MaterialTheme.typography.bodySmall, color = MutedInk)
                    }
                }
            }
            // The chosen plan is not passed on: the purchase page lists what can be bought.
            DyPrimaryButton("立即开通", onClick = onPurchase)
        }
    }
}
