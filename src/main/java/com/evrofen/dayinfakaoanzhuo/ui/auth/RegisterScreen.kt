/*
 * Renders an email-and-code registration form whose fields are read from AuthViewModel state, with
 * only the confirm-password text held on this screen. Each edit goes to a model setter, and every
 * recomposition recomputes which buttons are enabled from the collected state. The intended order
 * is to fill in the email and password, request a code through sendRegisterCode, type the code,
 * accept the terms, then call register. Two effects react to state changes: a true loggedIn runs
 * onRegisterSuccess, and an errorMessage is shown in a snackbar and then passed to consumeError.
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
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.CheckCircle
import androidx.compose.material.icons.outlined.Email
import androidx.compose.material.icons.outlined.Lock
import androidx.compose.material3.Checkbox
import androidx.compose.material3.Icon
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
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLinkStyles
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.withLink
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.evrofen.dayinfakaoanzhuo.ui.components.DyPrimaryButton
import com.evrofen.dayinfakaoanzhuo.ui.components.DyTopBar
import com.evrofen.dayinfakaoanzhuo.ui.theme.brandBlue
import com.evrofen.dayinfakaoanzhuo.ui.theme.wrong

/**
 * 邮箱 + 验证码注册。
 *
 * 确认密码只保存在 UI 层，提交前在这里校验两次输入是否一致。
 */
@Composable
fun RegisterScreen(
    onBack: () -> Unit,
    onRegisterSuccess: () -> Unit = onBack,
    model: AuthViewModel = hiltViewModel(),
) {
    // Collection pauses while the lifecycle is below STARTED, so the screen picks up the latest
    // state when it becomes visible again.
    val state by model.state.collectAsStateWithLifecycle()
    val snackbar = remember { SnackbarHostState() }
    // rememberSaveable keeps the typed confirmation across configuration changes and saved-state
    // restore, since the model has no field for it.
    var confirmPassword by rememberSaveable { mutableStateOf("") }

    // Keyed on loggedIn, so the effect reruns only when the flag changes. If the flag is already
    // true on first composition, the callback fires at once, and by default that callback is
    // onBack.
    LaunchedEffect(state.loggedIn) {
        if (state.loggedIn) onRegisterSuccess()
    }
    // showSnackbar suspends until the snackbar is dismissed or times out, so consumeError runs
    // only afterwards. If errorMessage changes first, Compose cancels this effect and consumeError
    // is skipped for the old message.
    LaunchedEffect(state.errorMessage) {
        state.errorMessage?.let {
            snackbar.showSnackbar(it)
            model.consumeError()
        }
    }

    // An empty confirmation counts as matching, so the hint stays hidden until the user types. For
    // password "abc123", "" gives true and "abc12" gives false. canRegister instead needs strict
    // equality, so an empty confirmation still blocks registering.
    val passwordsMatch = confirmPassword.isEmpty() || confirmPassword == state.password
    // With password "abc123" and countdown 45, this is false until the countdown reaches 0. It is
    // also false while sending is true.
    val canSendCode = state.email.isNotBlank() && state.password.length >= 6 && state.countdown == 0 && !state.sending
    // The code must be exactly 6 characters. loading blocks a second submit while one is
    // pending.
    val canRegister = state.email.isNotBlank() && state.password.length >= 6 &&
        confirmPassword == state.password && state.code.length == 6 && state.agreed && !state.loading

    // The Scaffold's inner padding is applied before verticalScroll, so the form scrolls only in
    // the area below the top bar.
    Scaffold(
        topBar = { DyTopBar(title = "邮箱注册", onBack = onBack) },
        snackbarHost = { SnackbarHost(snackbar) },
    ) { inner ->
        Column(
            modifier = Modifier
                .padding(inner)
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .padding(horizontal = 20.dp),
        ) {
            Spacer(Modifier.height(8.dp))
            Text("开始你的法考之旅", style = MaterialTheme.typography.headlineSmall)
            Spacer(Modifier.height(4.dp))
            Text("1. 填写邮箱与密码 → 2. 收取邮箱验证码 → 3. 填写验证码完成注册", color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.bodySmall)
            Spacer(Modifier.height(20.dp))

            DyTextField(
                value = state.email,
                onValueChange = model::setEmail,
                label = "邮箱",
                leadingIcon = { Icon(Icons.Outlined.Email, contentDescription = null) },
                keyboardType = KeyboardType.Email,
            )
            Spacer(Modifier.height(12.dp))
            DyTextField(
                value = state.password,
                onValueChange = model::setPassword,
                label = "密码（6 位以上）",
                leadingIcon = { Icon(Icons.Outlined.Lock, contentDescription = null) },
                password = true,
            )
            Spacer(Modifier.height(12.dp))
            // take(32) drops anything typed past 32 characters before it is stored.
            DyTextField(
                value = confirmPassword,
                onValueChange = { confirmPassword = it.take(32) },
                label = "确认密码",
                leadingIcon = { Icon(Icons.Outlined.Lock, contentDescription = null) },
                password = true,
            )
            // The hint appears only when the confirmation is non-empty and differs from
            // state.password.
            if (!passwordsMatch) {
                Spacer(Modifier.height(6.dp))
                Text("两次密码不一致", color = wrong, style = MaterialTheme.typography.labelSmall)
            }
            Spacer(Modifier.height(12.dp))
            Row(verticalAlignment = Alignment.CenterVertically) {
                // weight(1f) gives the code field all the row width left after the spacer and the
                // button.
                DyTextField(
                    value = state.code,
                    onValueChange = model::setCode,
                    label = "邮箱验证码（6 位）",
                    leadingIcon = { Icon(Icons.Outlined.CheckCircle, contentDescription = null) },
                    keyboardType = KeyboardType.NumberPassword,
                    modifier = Modifier.weight(1f),
                )
                Spacer(Modifier.width(12.dp))
                // The button also requires passwordsMatch. A differing confirmation disables it,
                // but an empty one does not.
                OutlinedButton(
                    onClick = { model.sendRegisterCode() },
                    enabled = canSendCode && passwordsMatch,
                    modifier = Modifier.height(56.dp),
                    shape = RoundedCornerShape(12.dp),
                ) {
                    // While countdown is above 0 the label shows the seconds left, for example 30
                    // shows "30s".
                    Text(
                        text = if (state.countdown > 0) "${state.countdown}s" else "获取验证码",
                        style = MaterialTheme.typography.labelMedium,
                    )
                }
            }

            Spacer(Modifier.height(16.dp))
            Row(verticalAlignment = Alignment.CenterVertically) {
                // The agreement flag lives in the model, and canRegister requires it to be true.
                Checkbox(checked = state.agreed, onCheckedChange = model::setAgreed)
                val linkStyle = TextLinkStyles(
                    style = SpanStyle(color = brandBlue, fontWeight = FontWeight.Medium),
                )
                // Only the two bracketed titles carry a LinkAnnotation.Url and linkStyle. Tapping
                // one opens its URL through the default UriHandler, and the rest of the text is
                // plain.
                Text(
                    text = buildAnnotatedString {
                        append("同意 ")
                        withLink(LinkAnnotation.Url("https://www.exam-app.example/terms", linkStyle)) { append("《用户协议》") }
                        append(" 与 ")
                        withLink(LinkAnnotation.Url("https://www.exam-app.example/privacy", linkStyle)) { append("《隐私政策》") }
                    },
                    style = MaterialTheme.typography.bodySmall,
                )
            }

            Spacer(Modifier.height(20.dp))
            // state.loading drives the button's loading display, and through canRegister it also
            // disables the button while a request is pending.
            DyPrimaryButton(
                text = "完成注册",
                onClick = { model.register() },
                enabled = canRegister,
                loading = state.loading,
            )
            Spacer(Modifier.height(12.dp))
            Text(
                "提示：注册后会自动登录；中国大陆用户也可以直接在登录页用「手机验证码」注册并登录，更快。",
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodySmall,
            )
        }
    }
}
