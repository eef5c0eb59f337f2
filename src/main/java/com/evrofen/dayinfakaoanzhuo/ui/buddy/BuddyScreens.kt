/*
 * Holds the four screens of the study-buddy feature: a home page, a profile editor, another user's
 * page with report and block, and a one-to-one chat. Each screen collects its own view model's
 * state and sends user actions straight back to it. Home and user pages show one-shot toast text
 * in a snackbar, then clear it through consumeToast. The editor does the same with its error text.
 * The editor keeps every field in view-model state through update and copy, and leaves through
 * onBack once saved turns true. Home reloads on every resume, and the user and chat pages load
 * again whenever userId changes.
 */
package com.evrofen.dayinfakaoanzhuo.ui.buddy

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.evrofen.dayinfakaoanzhuo.data.remote.dto.BuddyInboxItemDto
import com.evrofen.dayinfakaoanzhuo.data.remote.dto.BuddyMatchDto
import com.evrofen.dayinfakaoanzhuo.ui.components.DyCard
import com.evrofen.dayinfakaoanzhuo.ui.components.DyChip
import com.evrofen.dayinfakaoanzhuo.ui.components.DyEmpty
import com.evrofen.dayinfakaoanzhuo.ui.components.DyError
import com.evrofen.dayinfakaoanzhuo.ui.components.DyLoading
import com.evrofen.dayinfakaoanzhuo.ui.components.DyOutlinedButton
import com.evrofen.dayinfakaoanzhuo.ui.components.DyPrimaryButton
import com.evrofen.dayinfakaoanzhuo.ui.components.DySurfaceCard
import com.evrofen.dayinfakaoanzhuo.ui.components.DyTopBar
import com.evrofen.dayinfakaoanzhuo.ui.components.Pill
import com.evrofen.dayinfakaoanzhuo.ui.theme.brandBlue
import com.evrofen.dayinfakaoanzhuo.ui.theme.brandGold
import com.evrofen.dayinfakaoanzhuo.ui.theme.wrong

// ────────────────────────────────────────────────
// 研友：首页（建档引导、微信绑定、匹配、私信）
// ────────────────────────────────────────────────

@Composable
fun BuddyHomeScreen(
    onBack: () -> Unit,
    onProfile: () -> Unit,
    onUserClick: (Int) -> Unit,
    onChatClick: (Int, String) -> Unit,
    vm: BuddyHomeViewModel = hiltViewModel(),
) {
    val state by vm.state.collectAsStateWithLifecycle()
    val snackbar = remember { SnackbarHostState() }
    // The view model loads once; coming back from the editor or a chat must show the new state.
    LifecycleEventEffect(Lifecycle.Event.ON_RESUME) { vm.load() }
    // The toast is cleared only after the snackbar closes. A new toast restarts the effect, which
    // cancels the one showing.
    LaunchedEffect(state.toast) { state.toast?.let { snackbar.showSnackbar(it); vm.consumeToast() } }
    Scaffold(topBar = { DyTopBar("研友", onBack) }, snackbarHost = { SnackbarHost(snackbar) }) { inner ->
        when {
            // The spinner covers only the first load, before any profile exists. Resume reloads
            // keep the current content on screen.
            state.loading && state.profile == null -> DyLoading(Modifier.padding(inner))
            // An error replaces the whole page, even when a profile was already loaded.
            state.error != null -> DyError(state.error!!, Modifier.padding(inner), onRetry = { vm.load() })
            // needsOnboarding is checked after loading and error, and shows only the invitation
            // card with its button to the editor.
            state.needsOnboarding -> Column(Modifier.padding(inner).padding(16.dp)) {
                DySurfaceCard {
                    Text("找到一起备考的研友", style = MaterialTheme.typography.titleMedium)
                    Text(
                        "填写备考资料并同意《研友声明》后，系统会按考试类型、年份、阶段、学习时长和城市为你匹配研友。",
                        style = MaterialTheme.typography.bodyMedium,
                    )
                    DyPrimaryButton("填写资料", Modifier.fillMaxWidth(), onClick = onProfile)
                }
            }
            else -> LazyColumn(
                Modifier.padding(inner).fillMaxSize(),
                contentPadding = PaddingValues(16.dp),
                verticalArrangement = Arrangement.spacedBy(10.dp),
            ) {
                item {
                    DySurfaceCard {
                        Row(verticalAlignment = Alignment.CenterVertically) {
                            // A missing nickname shows as empty text beside the edit button.
                            Text(state.profile?.nickname.orEmpty(), style = MaterialTheme.typography.titleMedium, modifier = Modifier.weight(1f))
                            TextButton(onClick = onProfile) { Text("编辑资料") }
                        }
                        state.userSequence?.let { Text("学号：$it", style = MaterialTheme.typography.bodySmall) }
                        val binding = state.binding
                        // Binding is judged only by a non-null openid. A binding object without
                        // one still reads as unbound.
                        if (binding?.openid != null) {
                            Row(verticalAlignment = Alignment.CenterVertically) {
                                Text("已绑定微信", style = MaterialTheme.typography.bodyMedium, modifier = Modifier.weight(1f))
                                TextButton(onClick = { vm.unbindWechat() }) { Text("解除绑定") }
                            }
                        } else {
                            Text("未绑定微信", style = MaterialTheme.typography.bodyMedium)
                        }
                    }
                }
                // The unread suffix is added only when the total is above zero. For example, 3
                // gives "私信（3 条未读）".
                item { Text("私信" + if (state.totalUnread > 0) "（${state.totalUnread} 条未读）" else "", style = MaterialTheme.typography.titleSmall) }
                if (state.inbox.isEmpty()) item { Text("还没有私信", style = MaterialTheme.typography.bodySmall) }
                // Inbox rows are built from the list and the chat callback, then called with the
                // scope and index. They have no keys.
                items(state.inbox.size) { i -> InboxItemsContent(state.inbox, onChatClick)(this, i) }
                item { Text("为你匹配", style = MaterialTheme.typography.titleSmall) }
                // When there are no matches, an empty-state card with a hint stands in their
                // place.
                if (state.matches.isEmpty()) item { DyEmpty("暂时没有匹配的研友", "完善资料可提高匹配度") }
                items(state.matches.size) { i -> HomeItemsContent(state.matches, onUserClick)(this, i) }
            }
        }
    }
}

/**
 * A card for one matched user. The score pill appears only when a score exists, and the level is
 * appended with " · " when present. The facts line skips null fields. For example, exam_type 客观题,
 * exam_year 2026 and city 上海, with the rest null, read "客观题 · 2026年 · 上海". Reasons show only for a
 * non-empty list, joined with a Chinese comma.
 */
@Composable
fun MatchCard(m: BuddyMatchDto, onClick: () -> Unit) {
    DyCard(onClick = onClick) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(m.nickname.orEmpty(), style = MaterialTheme.typography.titleMedium.copy(fontWeight = FontWeight.SemiBold), modifier = Modifier.weight(1f))
            m.score?.let { Pill(text = "匹配度 $it" + (m.level?.let { l -> " · $l" } ?: ""), color = brandBlue) }
        }
        Text(
            listOfNotNull(m.exam_type, m.exam_year?.let { "${it}年" }, m.study_stage, m.daily_hours, m.study_style, m.city)
                .joinToString(" · "),
            style = MaterialTheme.typography.bodySmall,
        )
        m.reasons?.takeIf { it.isNotEmpty() }?.let { Text(it.joinToString("，"), style = MaterialTheme.typography.bodySmall, color = brandGold) }
        if (m.wechat_bound == true) Text("已绑定微信", style = MaterialTheme.typography.labelSmall)
    }
}

/**
 * One conversation row. A null unread count counts as 0, and no pill appears at 0. The last
 * message fits on one line and gets the "我：" prefix only when mine is true.
 */
@Composable
fun InboxRow(conv: BuddyInboxItemDto, onClick: () -> Unit) {
    DyCard(onClick = onClick) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(conv.nickname.orEmpty(), style = MaterialTheme.typography.titleSmall, modifier = Modifier.weight(1f))
            val unread = conv.unread_count ?: 0
            if (unread > 0) Pill(text = "$unread", color = wrong)
        }
        Text((if (conv.mine == true) "我：" else "") + conv.content.orEmpty(), style = MaterialTheme.typography.bodyMedium, maxLines = 1)
        conv.created_at?.let { Text(it, style = MaterialTheme.typography.labelSmall) }
    }
}

// ────────────────────────────────────────────────
// 研友资料编辑
// ────────────────────────────────────────────────

@Composable
fun BuddyProfileEditorScreen(
    onBack: () -> Unit,
    onCancel: () -> Unit,
    vm: BuddyEditViewModel = hiltViewModel(),
) {
    val state by vm.state.collectAsStateWithLifecycle()
    val snackbar = remember { SnackbarHostState() }
    // The save action is remembered per view model, so the button keeps the same click object
    // across recompositions.
    val save = remember(vm) { BuddyProfileSaveAction(vm) }
    // A true saved flag exits through onBack, while the top bar and the cancel button use
    // onCancel.
    LaunchedEffect(state.saved) { if (state.saved) onBack() }
    // Editor errors are cleared through consumeToast once the snackbar closes.
    LaunchedEffect(state.error) { state.error?.let { snackbar.showSnackbar(it); vm.consumeToast() } }
    Scaffold(topBar = { DyTopBar("研友资料", onCancel) }, snackbarHost = { SnackbarHost(snackbar) }) { inner ->
        if (state.loading) { DyLoading(Modifier.padding(inner)); return@Scaffold }
        Column(
            Modifier.padding(inner).fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(10.dp),
        ) {
            // Each field writes back through vm.update with a copy of the state, so all edits live
            // in the view model rather than in the screen.
            OutlinedTextField(state.nickname, { v -> vm.update { it.copy(nickname = v) } }, Modifier.fillMaxWidth(), label = { Text("昵称") })
            Choice("考试类型", listOf("客观题", "主观题"), state.examType) { v -> vm.update { it.copy(examType = v) } }
            // The year is compared as text against the chips. Every option is all digits, so toInt
            // on a chosen chip cannot fail. A stored year outside the list highlights no chip.
            Choice("考试年份", listOf("2025", "2026", "2027"), state.examYear.toString()) { v -> vm.update { it.copy(examYear = v.toInt()) } }
            Choice("备考阶段", listOf("起步", "基础", "强化", "冲刺"), state.studyStage) { v -> vm.update { it.copy(studyStage = v) } }
            Choice("每日学习", listOf("1-3小时", "4-5小时", "6小时以上"), state.dailyHours) { v -> vm.update { it.copy(dailyHours = v) } }
            Choice("学习方式", listOf("自律型", "互助型", "混合型"), state.studyStyle) { v -> vm.update { it.copy(studyStyle = v) } }
            OutlinedTextField(state.city, { v -> vm.update { it.copy(city = v) } }, Modifier.fillMaxWidth(), label = { Text("城市") })
            OutlinedTextField(state.bio, { v -> vm.update { it.copy(bio = v) } }, Modifier.fillMaxWidth(), label = { Text("个人简介") })
            OutlinedTextField(state.wechatId, { v -> vm.update { it.copy(wechatId = v) } }, Modifier.fillMaxWidth(), label = { Text("微信号") })
            Toggle("向研友展示微信号", state.wechatVisible) { v -> vm.update { it.copy(wechatVisible = v) } }
            Toggle("出现在匹配列表中", state.visible) { v -> vm.update { it.copy(visible = v) } }
            Text(
                "研友声明：平台仅提供备考交流的匹配服务，请勿发布广告或违法信息，线下见面请注意安全。保存即表示同意本声明。",
                style = MaterialTheme.typography.bodySmall,
            )
            // The button shows its loading look while saving. Saving also stands for agreement
            // with the declaration shown above it.
            DyPrimaryButton("同意声明并保存", Modifier.fillMaxWidth(), loading = state.saving, onClick = save)
            DyOutlinedButton("取消", onCancel, Modifier.fillMaxWidth())
        }
    }
}

/**
 * A chip is marked selected by exact string equality, so a stored value that is not among the
 * options leaves all chips unselected.
 */
@Composable
private fun Choice(label: String, options: List<String>, selected: String, onSelect: (String) -> Unit) {
    Text(label, style = MaterialTheme.typography.labelLarge)
    Row(horizontalArrangement = Arrangement.spacedBy(6.dp)) {
        options.forEach { o -> DyChip(o, o == selected) { onSelect(o) } }
    }
}

/**
 * The label takes the free width, which pushes the switch to the row's right edge.
 */
@Composable
private fun Toggle(label: String, checked: Boolean, onChange: (Boolean) -> Unit) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        Text(label, Modifier.weight(1f))
        Switch(checked = checked, onCheckedChange = onChange)
    }
}

// ────────────────────────────────────────────────
// 研友主页（举报、屏蔽、私信）
// ────────────────────────────────────────────────

@Composable
fun BuddyUserDetailScreen(
    userId: Int,
    onBack: () -> Unit,
    onMessage: (Int, String) -> Unit,
    vm: BuddyUserViewModel = hiltViewModel(),
) {
    val state by vm.state.collectAsStateWithLifecycle()
    val snackbar = remember { SnackbarHostState() }
    // Three flags drive the top-bar menu and the two dialogs. They are set from the top-bar
    // content and cleared by the dialogs themselves.
    val menu = remember { mutableStateOf(false) }
    val showReport = remember { mutableStateOf(false) }
    val showBlock = remember { mutableStateOf(false) }
    // The report reason uses plain remember, so it survives recomposition but not recreation.
    var reason by remember { mutableStateOf("") }
    // Keyed on userId, so opening a different user reloads the page.
    LaunchedEffect(userId) { vm.load(userId) }
    LaunchedEffect(state.toast) { state.toast?.let { snackbar.showSnackbar(it); vm.consumeToast() } }
    Scaffold(
        topBar = { DyTopBar("研友主页", onBack, actions = { BuddyUserTopBarContent(menu, showReport, showBlock) }) },
        snackbarHost = { SnackbarHost(snackbar) },
    ) { inner ->
        val u = state.user
        when {
            // Loading is checked first, so a reload hides the current profile behind the spinner.
            state.loading -> DyLoading(Modifier.padding(inner))
            // A missing user shows the view model's error, or the fallback text when none is set.
            // Retry loads the same id again.
            u == null -> DyError(state.error ?: "加载失败", Modifier.padding(inner), onRetry = { vm.load(userId) })
            else -> Column(Modifier.padding(inner).padding(16.dp), verticalArrangement = Arrangement.spacedBy(10.dp)) {
                DySurfaceCard {
                    Text(u.nickname.orEmpty(), style = MaterialTheme.typography.titleLarge)
                    Text(
                        listOfNotNull(u.exam_type, u.exam_year?.let { "${it}年" }, u.study_stage, u.daily_hours, u.study_style, u.city, u.age_range, u.gender)
                            .joinToString(" · "),
                        style = MaterialTheme.typography.bodyMedium,
                    )
                    u.bio?.takeIf { it.isNotBlank() }?.let { Text(it, style = MaterialTheme.typography.bodyMedium) }
                    // The WeChat id shows only when the user made it visible and it is present.
                    if (u.wechat_visible == true) u.wechat_id?.let { Text("微信号：$it", style = MaterialTheme.typography.bodyMedium) }
                }
                // Blocking replaces the message button with a notice, so no chat can be opened
                // from here.
                if (state.blocked) Text("已屏蔽该用户", color = wrong)
                else DyPrimaryButton("发私信", Modifier.fillMaxWidth()) { onMessage(userId, u.nickname.orEmpty()) }
            }
        }
    }
    // Submit is enabled only for non-blank text. It sends the trimmed reason and closes the dialog
    // right away, without waiting for the result.
    if (showReport.value) AlertDialog(
        onDismissRequest = { showReport.value = false },
        title = { Text("举报") },
        text = { OutlinedTextField(reason, { reason = it }, label = { Text("举报原因") }) },
        confirmButton = {
            TextButton(enabled = reason.isNotBlank(), onClick = { vm.report(userId, reason.trim()); showReport.value = false }) { Text("提交") }
        },
        dismissButton = { TextButton(onClick = { showReport.value = false }) { Text("取消") } },
    )
    // Confirming sends the block for this user and closes the dialog at once.
    if (showBlock.value) AlertDialog(
        onDismissRequest = { showBlock.value = false },
        title = { Text("屏蔽该用户？") },
        text = { Text("屏蔽后对方将不会出现在你的匹配中，也无法给你发私信。") },
        confirmButton = { TextButton(onClick = { vm.block(userId); showBlock.value = false }) { Text("屏蔽") } },
        dismissButton = { TextButton(onClick = { showBlock.value = false }) { Text("取消") } },
    )
}

// ────────────────────────────────────────────────
// 私信
// ────────────────────────────────────────────────

@Composable
fun BuddyChatScreen(
    userId: Int,
    userName: String,
    onBack: () -> Unit,
    vm: BuddyChatViewModel = hiltViewModel(),
) {
    val state by vm.state.collectAsStateWithLifecycle()
    // The draft uses plain remember and is lost on recreation.
    var text by remember { mutableStateOf("") }
    // Keyed on userId, so switching peers reloads the conversation.
    LaunchedEffect(userId) { vm.load(userId) }
    Scaffold(topBar = { DyTopBar(userName, onBack) }) { inner ->
        Column(Modifier.padding(inner).fillMaxSize()) {
            LazyColumn(
                Modifier.weight(1f).fillMaxWidth(),
                contentPadding = PaddingValues(12.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                // Any message not sent by the peer counts as mine and aligns right. Items carry no
                // keys.
                items(state.messages) { msg ->
                    val mine = msg.from_user_id != userId
                    Column(Modifier.fillMaxWidth(), horizontalAlignment = if (mine) Alignment.End else Alignment.Start) {
                        DySurfaceCard { Text(msg.content.orEmpty()) }
                        msg.created_at?.let { Text(it, style = MaterialTheme.typography.labelSmall) }
                    }
                }
            }
            // Errors appear as a line just above the input, not in a snackbar.
            state.error?.let { Text(it, color = wrong, modifier = Modifier.padding(horizontal = 12.dp)) }
            Row(Modifier.padding(12.dp), verticalAlignment = Alignment.CenterVertically) {
                OutlinedTextField(text, { text = it }, Modifier.weight(1f), placeholder = { Text("说点什么…") })
                Spacer(Modifier.height(0.dp).padding(4.dp))
                // Send is disabled while a send is in flight or when the text is blank. The text
                // goes out untrimmed and the field clears immediately.
                DyPrimaryButton("发送", enabled = text.isNotBlank() && !state.sending, loading = state.sending) {
                    vm.send(text)
                    text = ""
                }
            }
        }
    }
}
