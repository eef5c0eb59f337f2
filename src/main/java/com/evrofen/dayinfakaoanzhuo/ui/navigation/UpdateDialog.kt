/*
 * Builds a Material 3 alert from an AppSessionViewModel.UpdateInfo, sending the confirm button to
 * onConfirm and both the "later" button and outside dismissal to onLater.
 */
package com.evrofen.dayinfakaoanzhuo.ui.navigation

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

/**
 * 更新提示弹窗：强制更新时不可取消并隐藏“以后再说”按钮；
 * 可选更新时点击空白区域等价于关闭（不强制）。
 */
@Composable
fun UpdateDialog(
    info: AppSessionViewModel.UpdateInfo,
    onConfirm: () -> Unit,
    onLater: () -> Unit
) {
    // Keyed on info and onLater, so recomposition reuses this lambda but rebuilds it when either
    // changes, keeping the force check current.
    val onDismiss = remember(info, onLater) {
        {
            if (!info.force) onLater()
        }
    }
    // A null or blank changelog, such as "  ", shows the built-in default text instead.
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            TextButton(onClick = onConfirm) { Text("立即更新") }
        },
        dismissButton = {
            if (!info.force) {
                TextButton(onClick = onLater) { Text("以后再说") }
            }
        },
        title = { Text("发现新版本 v${info.versionName}") },
        text = {
            val changelog = info.changelog?.takeIf { it.isNotBlank() }
                ?: "新版本带来了功能改进与问题修复，建议立即更新。"
            Text(changelog, style = MaterialTheme.typography.bodyMedium)
        }
    )
}
