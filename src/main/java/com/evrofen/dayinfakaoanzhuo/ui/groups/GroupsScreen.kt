/*
 * Shows a scrollable list of study groups from a fixed in-file list, with a notice card on top.
 * Tapping a card puts that entry's handle on the clipboard and shows a snackbar that echoes it.
 * The clipboard, snackbar state and coroutine scope are set up once at the top of the composable
 * and shared by every card's click handler. The back callback goes only to the top bar.
 */
package com.evrofen.dayinfakaoanzhuo.ui.groups

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.dp
import com.evrofen.dayinfakaoanzhuo.ui.components.DySurfaceCard
import com.evrofen.dayinfakaoanzhuo.ui.components.DyTopBar
import kotlinx.coroutines.launch

/**
 * Entries are given in order as name, description and handle. The first two are only displayed,
 * and only the handle is ever copied.
 */
private val Groups = listOf(
    GroupItem("法考公共群", "卷一卷二真题讨论 / 上岸学长答疑", "group_example"),
    GroupItem("主观题答题营", "30 天主观题集中训练 + 老师批改", "group_example_essay"),
    GroupItem("内推 & 实习", "在校生 / 应届生法律行业内推", "group_example_jobs")
)

/**
 * 学习群列表页
 *
 *   - 点击卡片复制对应名称到剪贴板
 *   - 复制后弹出 snackbar 提示"已复制：…"
 *   - 不发起任何跳转
 */
@Composable
fun GroupsScreen(onBack: () -> Unit) {
    val clipboard = LocalClipboardManager.current
    // remember keeps one SnackbarHostState across recompositions, so the Scaffold's host and the
    // click handlers use the same instance.
    val snack = remember { SnackbarHostState() }
    // showSnackbar is a suspend function, so clicks need this composition-bound scope to launch it
    // from a non-suspending lambda.
    val scope = rememberCoroutineScope()
    Scaffold(
        topBar = { DyTopBar("学习群", onBack) },
        snackbarHost = { SnackbarHost(snack) },
    ) { padding ->
        Column(
            modifier = Modifier
                .padding(padding)
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            DySurfaceCard {
                Text(
                    "下面的入口仅做\"复制公众号名称\"的快捷方式，App 不发起任何跳转。" +
                        "请去微信搜索对应公众号，或扫学长在群内分发的二维码。",
                    style = MaterialTheme.typography.bodySmall,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                )
            }
            Groups.forEach { item ->
                DySurfaceCard(
                    modifier = Modifier.clickable {
                        // This copies the handle, not the visible name. Tapping the first card
                        // copies "group_example".
                        clipboard.setText(AnnotatedString(item.handle))
                        // Every tap launches a new coroutine. SnackbarHostState shows one message
                        // at a time, so rapid taps queue their messages instead of replacing them.
                        scope.launch { snack.showSnackbar("已复制：${item.handle}") }
                    },
                ) {
                    Text(item.name, style = MaterialTheme.typography.titleSmall)
                    Spacer(Modifier.size(4.dp))
                    Text(item.description, style = MaterialTheme.typography.bodySmall)
                }
            }
        }
    }
}
