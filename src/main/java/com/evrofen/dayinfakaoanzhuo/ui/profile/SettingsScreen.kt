/*
 * Builds the settings page: an inline password form, cache clearing, an about link, logout and an
 * account-deletion dialog, all reporting through one snackbar host. Password saving and deletion
 * go through ProfileViewModel with callbacks that receive an error string or null, and the screen
 * turns that into a snackbar or a call to onLogout. Dialog visibility and the typed password use
 * plain remember, so they are not kept across configuration changes.
 */
package com.evrofen.dayinfakaoanzhuo.ui.profile

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.evrofen.dayinfakaoanzhuo.ui.components.DyOutlinedButton
import com.evrofen.dayinfakaoanzhuo.ui.components.DySurfaceCard
import com.evrofen.dayinfakaoanzhuo.ui.components.DyTopBar
import com.evrofen.dayinfakaoanzhuo.ui.navigation.Screen
import com.evrofen.dayinfakaoanzhuo.ui.theme.MutedInk
import kotlinx.coroutines.launch

/** 设置：登录密码、清除缓存、退出登录、注销账号。 */
@Composable
fun SettingsScreen(
    onBack: () -> Unit,
    onLogout: () -> Unit,
    onNavigate: (String) -> Unit,
    vm: ProfileViewModel = hiltViewModel(),
) {
    val snack = remember { SnackbarHostState() }
    val scope = rememberCoroutineScope()
    // The context is read here because LocalContext can only be read during composition, while the
    // cache action runs later in a coroutine.
    val context = LocalContext.current
    var askPassword by remember { mutableStateOf(false) }
    var pw by remember { mutableStateOf("") }
    var askDelete by remember { mutableStateOf(false) }
    // deleting is kept as a MutableState object rather than a delegated var so it can be handed to
    // DeleteButtonLabel; it also locks the dialog while a request is running.
    val deleting = remember { mutableStateOf(false) }

    Scaffold(
        topBar = { DyTopBar("设置", onBack) },
        snackbarHost = { SnackbarHost(snack) },
    ) { inner ->
        Column(
            Modifier.padding(inner).fillMaxSize().padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(14.dp),
        ) {
            DySurfaceCard {
                // The row toggles the password form open and closed; closing it with a second tap
                // keeps whatever was typed in pw.
                SettingRow("设置登录密码", "设置后可用手机号 + 密码登录") { askPassword = !askPassword }
                if (askPassword) {
                    // The password is cut to 32 characters; PasswordVisualTransformation only
                    // masks what is drawn, and the state holds the plain text.
                    OutlinedTextField(
                        value = pw,
                        onValueChange = { pw = it.take(32) },
                        label = { Text("新密码（至少 6 位）") },
                        singleLine = true,
                        visualTransformation = PasswordVisualTransformation(),
                        modifier = Modifier.fillMaxWidth(),
                    )
                    // Save needs at least 6 characters. pw is read as the call's argument before
                    // it is cleared, so the view model gets the typed value. The callback runs
                    // showSnackbar in the scope because that function suspends, and it shows the
                    // error or 密码设置成功 when err is null.
                    TextButton(enabled = pw.length >= 6, onClick = {
                        askPassword = false
                        vm.setPhonePassword(pw) { err -> scope.launch { snack.showSnackbar(err ?: "密码设置成功") } }
                        pw = ""
                    }) { Text("保存") }
                }
                HorizontalDivider()
                SettingRow("清除图片缓存") { scope.launch { ClearCacheAction(snack, context)() } }
                HorizontalDivider()
                SettingRow("关于我们") { onNavigate(Screen.About) }
            }
            DyOutlinedButton("退出登录", onClick = { vm.logout(onLogout) })
            TextButton(onClick = { askDelete = true }, modifier = Modifier.fillMaxWidth()) {
                Text("注销账号", color = MaterialTheme.colorScheme.error)
            }
        }
    }

    // While deleting is true, outside taps, the cancel button and the confirm button are all
    // disabled, so the dialog closes only through the deleteAccount callback.
    if (askDelete) {
        AlertDialog(
            onDismissRequest = { if (!deleting.value) askDelete = false },
            title = { Text("注销账号") },
            text = { Text("注销后账号及学习记录将被删除且无法恢复，确定继续吗？") },
            confirmButton = {
                Button(
                    enabled = !deleting.value,
                    colors = ButtonDefaults.buttonColors(containerColor = MaterialTheme.colorScheme.error),
                    onClick = {
                        deleting.value = true
                        vm.deleteAccount { err ->
                            deleting.value = false
                            askDelete = false
                            // The session is already cleared locally when err is null.
                            if (err == null) onLogout() else scope.launch { ShowErrorSnackbarAction(snack, err)() }
                        }
                    },
                ) { with(DeleteButtonLabel(deleting)) { invoke() } }
            },
            dismissButton = { TextButton(enabled = !deleting.value, onClick = { askDelete = false }) { Text("取消") } },
        )
    }
}

/**
 * A clickable title with an optional muted subtitle; with subtitle null only the title is drawn.
 */
@Composable
private fun SettingRow(title: String, subtitle: String? = null, onClick: () -> Unit) {
    Column(Modifier.fillMaxWidth().clickable(onClick = onClick).padding(vertical = 12.dp)) {
        Text(title, style = MaterialTheme.typography.bodyLarge)
        subtitle?.let { Text(it, style = MaterialTheme.typography.bodySmall, color = MutedInk) }
    }
}
