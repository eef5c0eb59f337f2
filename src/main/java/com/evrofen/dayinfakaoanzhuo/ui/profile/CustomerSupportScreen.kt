/*
 * Shows a customer-support page with a tap-to-expand FAQ list and a ticket form, inside a scaffold
 * whose snackbar host is shared with the submit action. The pairs in faq are drawn in order, and
 * one index in expanded decides which answer is open. The ticket and contact text live in saveable
 * state. Pressing the button sets sending, then runs CustomerSupportSubmitAction with vm.userRepo,
 * the snackbar state and both text states on a coroutine from the composition scope, and clears
 * sending when that call ends.
 */
package com.evrofen.dayinfakaoanzhuo.ui.profile

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.evrofen.dayinfakaoanzhuo.ui.components.DyPrimaryButton
import com.evrofen.dayinfakaoanzhuo.ui.components.DySurfaceCard
import com.evrofen.dayinfakaoanzhuo.ui.components.DyTopBar
import kotlinx.coroutines.launch

/** 常见问题：问题 to 答案。 */
private val faq = listOf(
    "如何开通课程？" to "在「我的 - 购买课程」选择课程或资料套餐，确认后用支付宝付款。付款成功后会员即时生效，可在首页查看有效期。",
    "付款后还显示未开通怎么办？" to "支付结果可能有几分钟延迟，请稍后重新进入首页查看。若超过半小时仍未开通，请在下方提交工单并附上订单号。",
    "在哪里看购买记录？" to "「我的 - 购买记录」列出所有已付款的订单，包括商品名称、购买日期与到期日期。",
    "怎样用密码登录？" to "用验证码登录后，到「我的 - 设置 - 设置登录密码」设置密码，之后即可用手机号加密码登录。",
    "做题记录会丢失吗？" to "做题记录、错题与笔记都保存在你的账号下，换手机登录同一账号即可继续学习。注销账号后记录会被删除。",
    "发现题目或解析有误？" to "可在「意见反馈」里写明科目、题目和问题所在，我们核实后会尽快修正。",
)

/** 客服中心：常见问题（点击展开）与提交工单。 */
@Composable
fun CustomerSupportScreen(onBack: () -> Unit, vm: FeedbackVM = hiltViewModel()) {
    val snack = remember { SnackbarHostState() }
    val scope = rememberCoroutineScope()
    // Holds the index of the open FAQ entry, with -1 meaning none; it uses plain remember, so
    // after a configuration change all entries are closed again while the typed text survives.
    val expanded = remember { mutableIntStateOf(-1) }
    // Ticket and contact are handed to the submit action as the state holders themselves, not as
    // their current strings.
    val ticket = rememberSaveable { mutableStateOf("") }
    val contact = rememberSaveable { mutableStateOf("") }
    var sending by remember { mutableStateOf(false) }
    Scaffold(
        topBar = { DyTopBar("客服中心", onBack) },
        snackbarHost = { SnackbarHost(snack) },
    ) { inner ->
        Column(
            Modifier.padding(inner).fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(10.dp),
        ) {
            Text("常见问题", style = MaterialTheme.typography.titleSmall.copy(fontWeight = FontWeight.SemiBold))
            // Tapping a card toggles it: if expanded already holds this index it goes back to -1,
            // otherwise it takes this index, so at most one answer is open. Example: with 2 open,
            // tapping card 2 gives -1 and tapping card 4 gives 4.
            faq.forEachIndexed { i, (q, a) ->
                DySurfaceCard(Modifier.clickable { expanded.value = if (expanded.value == i) -1 else i }) {
                    with(CustomerSupportAnswerItem(q, i, a, expanded)) { invoke() }
                }
            }
            Text("在线工单", style = MaterialTheme.typography.titleSmall.copy(fontWeight = FontWeight.SemiBold))
            // Input is cut to 2000 characters on every change, so a longer paste keeps only its
            // first 2000; the contact field below does the same at 100.
            OutlinedTextField(
                value = ticket.value,
                onValueChange = { ticket.value = it.take(2000) },
                label = { Text("问题描述") },
                modifier = Modifier.fillMaxWidth().heightIn(min = 140.dp),
                maxLines = 10,
            )
            OutlinedTextField(
                value = contact.value,
                onValueChange = { contact.value = it.take(100) },
                label = { Text("联系方式（手机 / 微信 / 邮箱，选填）") },
                modifier = Modifier.fillMaxWidth(),
                singleLine = true,
            )
            // Submitting needs a non-blank ticket, and sending is set before the coroutine starts
            // so the loading look appears at once.
            DyPrimaryButton(
                "提交工单",
                enabled = ticket.value.isNotBlank(),
                loading = sending,
                onClick = {
                    sending = true
                    scope.launch {
                        // finally resets sending whether the action returns, throws or is
                        // cancelled, so the button does not stay in its loading state.
                        try { CustomerSupportSubmitAction(vm.userRepo, snack, ticket, contact)() } finally { sending = false }
                    }
                },
            )
        }
    }
}
