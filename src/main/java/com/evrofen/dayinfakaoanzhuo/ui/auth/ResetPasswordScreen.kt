/*
 * Renders a password-reset form whose fields, except the confirmation, are read from the shared
 * AuthViewModel state and written back through its setters. The confirmation text lives only in
 * this composable and is compared with the model's password to decide whether submission is
 * allowed. Sending the code and submitting both go to the model. The send button follows the
 * model's countdown and sending flags. Model errors appear as snackbars and are cleared once
 * shown.
 */
package com.evrofen.dayinfakaoanzhuo.ui.auth

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.evrofen.dayinfakaoanzhuo.ui.components.DyPrimaryButton
import com.evrofen.dayinfakaoanzhuo.ui.components.DyTopBar
import com.evrofen.dayinfakaoanzhuo.ui.theme.wrong

/**
 * Resets a forgotten password with a six-digit code sent to the account's e-mail.
 */
@Composable
fun ResetPasswordScreen(
    onBack: () -> Unit,
    model: AuthViewModel = hiltViewModel(),
) {
    // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED, so
    // updates pause while the screen is in the background.
    val state by model.state.collectAsStateWithLifecycle()
    val snackbarHostState = remember { SnackbarHostState() }
    // rememberSaveable keeps the confirmation across activity recreation such as rotation; the
    // model never sees this value.
    var confirm by rememberSaveable { mutableStateOf("") }

    // The effect is keyed on the message, so it restarts only when the message value changes.
    // Calling consumeError after showSnackbar returns (after dismissal or timeout) resets it to
    // null, so a later identical message still counts as a change.
    LaunchedEffect(state.errorMessage) {
        state.errorMessage?.let {
            snackbarHostState.showSnackbar(it)
            model.consumeError()
        }
    }

    // An empty confirmation counts as matching so the mismatch hint stays hidden until typing
    // starts. For example, password "abcdefgh" with confirm "" gives passwordsMatch true, yet
    // canSubmit is false because the strings differ.
    val passwordsMatch = confirm.isEmpty() || confirm == state.password
    // All four checks must hold. The code check counts characters, not digits, so "12345" fails
    // and any six characters pass.
    val canSubmit = state.email.isNotBlank() &&
        state.code.length == 6 &&
        state.password.length >= 8 &&
        confirm == state.password

    Scaffold(
        topBar = { DyTopBar(title = "重置密码", onBack = onBack) },
        snackbarHost = { SnackbarHost(snackbarHostState) },
    ) { inner ->
        Column(
            modifier = Modifier.padding(inner).fillMaxSize().verticalScroll(rememberScrollState()).padding(horizontal = 20.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            Spacer(Modifier.height(8.dp))
            Text("忘记密码？", style = MaterialTheme.typography.headlineSmall)
            Spacer(Modifier.height(4.dp))
            Text(
                "输入注册邮箱，我们会发送 6 位重置码（30 分钟内有效）。请在收到邮件后尽快完成。",
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodySmall,
            )

            Spacer(Modifier.height(20.dp))
            DyTextField(state.email, model::setEmail, "邮箱", { DyIcon("mail", 18.dp) }, keyboardType = KeyboardType.Email)

            Spacer(Modifier.height(12.dp))
            Row(verticalAlignment = Alignment.CenterVertically) {
                DyTextField(
                    value = state.code,
                    onValueChange = model::setCode,
                    label = "6 位重置码",
                    leadingIcon = { DyIcon("shield", 18.dp) },
                    keyboardType = KeyboardType.NumberPassword,
                    modifier = Modifier.weight(1f),
                )
                Spacer(Modifier.width(12.dp))
                // The button is enabled only when the countdown is zero, nothing is being sent and
                // the e-mail is non-blank. While the countdown is above zero, its label shows the
                // remaining seconds, e.g. "42s".
                OutlinedButton(
                    onClick = model::sendResetCode,
                    modifier = Modifier.height(56.dp),
                    enabled = state.countdown == 0 && !state.sending && state.email.isNotBlank(),
                    shape = RoundedCornerShape(12.dp),
                ) {
                    Text(if (state.countdown > 0) "${state.countdown}s" else "发送重置码")
                }
            }

            Spacer(Modifier.height(12.dp))
            DyTextField(state.password, model::setPassword, "新密码（8 位以上）", { DyIcon("lock", 18.dp) }, password = true)

            Spacer(Modifier.height(12.dp))
            // take(32) truncates pasted or typed input to 32 characters before storing it.
            DyTextField(confirm, { confirm = it.take(32) }, "再次输入新密码", { DyIcon("lock", 18.dp) }, password = true)
            if (!passwordsMatch) {
                Spacer(Modifier.height(6.dp))
                Text("两次密码不一致", color = wrong, style = MaterialTheme.typography.labelSmall)
            }

            Spacer(Modifier.height(20.dp))
            // The button stays disabled until canSubmit holds. Its loading indicator follows the
            // model's loading flag.
            DyPrimaryButton("重置密码", enabled = canSubmit, loading = state.loading, onClick = model::resetPassword)
        }
    }
}
