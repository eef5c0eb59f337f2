/*
 * Renders the profile tab as a scrolling column: an account card filled from the view model's
 * state flow, three cards of entry rows that each hand a Screen route to onNavigate, and a logout
 * button. State is collected with collectAsStateWithLifecycle, so collection pauses while the
 * screen is below the started state. Logout goes through vm.logout with onLogout passed along, so
 * the view model decides when onLogout runs. EntryRow is the shared layout for every entry.
 */
package com.evrofen.dayinfakaoanzhuo.ui.profile

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.rounded.KeyboardArrowRight
import androidx.compose.material.icons.automirrored.rounded.ReceiptLong
import androidx.compose.material.icons.rounded.AutoAwesome
import androidx.compose.material.icons.rounded.EditNote
import androidx.compose.material.icons.rounded.Gavel
import androidx.compose.material.icons.rounded.Groups
import androidx.compose.material.icons.rounded.HowToReg
import androidx.compose.material.icons.rounded.OndemandVideo
import androidx.compose.material.icons.rounded.People
import androidx.compose.material.icons.rounded.Search
import androidx.compose.material.icons.rounded.Feedback
import androidx.compose.material.icons.rounded.Info
import androidx.compose.material.icons.rounded.Settings
import androidx.compose.material.icons.rounded.ShoppingCart
import androidx.compose.material.icons.rounded.SupportAgent
import androidx.compose.material.icons.rounded.WorkspacePremium
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.evrofen.dayinfakaoanzhuo.ui.components.DyOutlinedButton
import com.evrofen.dayinfakaoanzhuo.ui.components.DySurfaceCard
import com.evrofen.dayinfakaoanzhuo.ui.navigation.Screen
import com.evrofen.dayinfakaoanzhuo.ui.theme.MutedInk
import com.evrofen.dayinfakaoanzhuo.ui.theme.brandBlue

/** 档案 Tab：我的账号与各功能入口。 */
@Composable
fun ProfileScreen(
    modifier: Modifier = Modifier,
    onNavigate: (String) -> Unit,
    onLogout: () -> Unit,
    vm: ProfileViewModel = hiltViewModel(),
) {
    val s by vm.state.collectAsStateWithLifecycle()
    Column(
        modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(14.dp),
    ) {
        Text("我的", style = MaterialTheme.typography.headlineMedium.copy(fontWeight = FontWeight.SemiBold))
        DySurfaceCard {
            val u = s.user
            // The header picks by priority: a known user shows its name, or 同学 when the name is
            // null or blank. With no user it shows 加载中… while loading and 未获取到账号信息 otherwise, so a
            // failed load and an absent account look the same.
            Text(
                when {
                    u != null -> u.name?.takeIf { it.isNotBlank() } ?: "同学"
                    s.loading -> "加载中…"
                    else -> "未获取到账号信息"
                },
                style = MaterialTheme.typography.titleLarge.copy(fontWeight = FontWeight.SemiBold),
            )
            // Each detail line appears only when its value is present; phone and email are also
            // dropped when blank, while userSequence is shown whenever it is non-null.
            u?.userSequence?.let { Text("学号：$it", style = MaterialTheme.typography.bodySmall, color = MutedInk) }
            u?.phone?.takeIf { it.isNotBlank() }?.let { Text("手机：$it", style = MaterialTheme.typography.bodySmall, color = MutedInk) }
            u?.email?.takeIf { it.isNotBlank() }?.let { Text("邮箱：$it", style = MaterialTheme.typography.bodySmall, color = MutedInk) }
        }
        // The rows are grouped into three cards, and the last row of each passes divider = false
        // so no line is drawn under a card's final entry.
        DySurfaceCard {
            EntryRow(Icons.Rounded.ShoppingCart, "购买课程") { onNavigate(Screen.Purchase) }
            EntryRow(Icons.AutoMirrored.Rounded.ReceiptLong, "购买记录") { onNavigate(Screen.PurchaseHistory) }
            EntryRow(Icons.Rounded.WorkspacePremium, "答疑会员") { onNavigate(Screen.QaVip) }
            EntryRow(Icons.Rounded.EditNote, "我的笔记", divider = false) { onNavigate(Screen.Notes) }
        }
        DySurfaceCard {
            EntryRow(Icons.Rounded.People, "研友") { onNavigate(Screen.Buddy) }
            EntryRow(Icons.Rounded.Groups, "学习群") { onNavigate(Screen.Groups) }
            EntryRow(Icons.Rounded.HowToReg, "法考报名指南") { onNavigate(Screen.FakaoBaoming) }
            EntryRow(Icons.Rounded.OndemandVideo, "讲师视频") { onNavigate(Screen.Videos) }
            EntryRow(Icons.Rounded.Gavel, "法条速查") { onNavigate(Screen.LawCategories) }
            EntryRow(Icons.Rounded.Search, "法条搜索") { onNavigate(Screen.LegalSearch) }
            EntryRow(Icons.Rounded.AutoAwesome, "周易记录", divider = false) { onNavigate(Screen.FortuneRecords) }
        }
        DySurfaceCard {
            EntryRow(Icons.Rounded.Feedback, "意见反馈") { onNavigate(Screen.Feedback) }
            EntryRow(Icons.Rounded.SupportAgent, "客服中心") { onNavigate(Screen.CustomerSupport) }
            EntryRow(Icons.Rounded.Info, "关于我们") { onNavigate(Screen.About) }
            EntryRow(Icons.Rounded.Settings, "设置", divider = false) { onNavigate(Screen.Settings) }
        }
        // The screen does not navigate by itself here; it hands onLogout to vm.logout.
        DyOutlinedButton("退出登录", onClick = { vm.logout(onLogout) })
    }
}

/**
 * Draws one tappable entry: the whole row is the click target, with a blue icon, the label taking
 * the remaining width through weight(1f), a trailing arrow, and an optional divider below. Both
 * icons pass null as content description, so the label text is what accessibility services read.
 */
@Composable
private fun EntryRow(icon: ImageVector, label: String, divider: Boolean = true, onClick: () -> Unit) {
    Row(
        Modifier
            .fillMaxWidth()
            .clickable(onClick = onClick)
            .padding(vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Icon(icon, null, tint = brandBlue)
        Spacer(Modifier.width(12.dp))
        Text(label, Modifier.weight(1f), style = MaterialTheme.typography.bodyLarge)
        Icon(Icons.AutoMirrored.Rounded.KeyboardArrowRight, null, tint = MutedInk)
    }
    // The divider sits outside the Row, so it is not part of the clickable area.
    if (divider) HorizontalDivider()
}
