/*
 * Renders the sign-in screen as a view over AuthViewModel. It collects the view model's state,
 * draws one of three credential forms picked by state.mode, and sends edits and clicks back to the
 * view model's setters and actions. Navigation to register and reset goes out through the caller's
 * callbacks. Side effects follow state changes: loggedIn triggers onLoginSuccess, errorMessage is
 * shown once in a snackbar and then cleared, and newAccountNotice keeps a dialog open until
 * acknowledged. The login button checks the agreement box in the UI before it calls login.
 */
package com.evrofen.dayinfakaoanzhuo.ui.auth

import android.app.Activity
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.AccountBalance
import androidx.compose.material.icons.rounded.Chat
import androidx.compose.material.icons.rounded.Email
import androidx.compose.material.icons.rounded.Lock
import androidx.compose.material.icons.rounded.Phone
import androidx.compose.material.icons.rounded.Sms
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLinkStyles
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.withLink
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.evrofen.dayinfakaoanzhuo.ui.theme.brandBlue
import com.evrofen.dayinfakaoanzhuo.ui.theme.brandBlueDark
import com.evrofen.dayinfakaoanzhuo.ui.theme.divider
import kotlinx.coroutines.launch

@Composable
fun LoginScreen(
    onLoginSuccess: () -> Unit,
    onGoRegister: () -> Unit,
    onGoReset: () -> Unit,
    viewModel: AuthViewModel = hiltViewModel(),
) {
    // collectAsStateWithLifecycle stops collecting while the lifecycle is below STARTED. Because
    // of `by` delegation, every read of state sees the latest value, so each emission recomposes
    // what reads it.
    val state by viewModel.state.collectAsStateWithLifecycle()
    val snackbarHostState = remember { SnackbarHostState() }
    val scope = rememberCoroutineScope()
    // Keyed on loggedIn, so the effect restarts only when the flag changes. Recompositions with
    // loggedIn still true do not call onLoginSuccess again. Re-entering composition with the flag
    // already true calls it once more.
    LaunchedEffect(state.loggedIn) { if (state.loggedIn) onLoginSuccess() }
    // showSnackbar suspends until the snackbar is dismissed or times out, so consumeError runs
    // only after that. If a new message arrives while one is showing, the key change cancels this
    // effect and skips the old consume. The restarted effect then shows and consumes the new
    // message. Clearing to null restarts the effect, which then does nothing.
    LaunchedEffect(state.errorMessage) {
        state.errorMessage?.let { snackbarHostState.showSnackbar(it); viewModel.consumeError() }
    }
    // Both dismissing and confirming call acknowledgeNewAccount. The dialog stays on screen for as
    // long as newAccountNotice is non-null.
    state.newAccountNotice?.let { notice ->
        AlertDialog(
            onDismissRequest = { viewModel.acknowledgeNewAccount() },
            confirmButton = { TextButton(onClick = { viewModel.acknowledgeNewAccount() }) { Text("我知道了") } },
            title = { Text("账号已创建") },
            text = { Text(notice) },
        )
    }

    // The column fills the area inside the scaffold's insets. Its gradient runs from 0 to 900 in
    // pixels, not dp, so it covers a different physical height on each screen density. It ends in
    // the theme background, which fills the rest of the scrolling page.
    Scaffold(snackbarHost = { SnackbarHost(snackbarHostState) }) { inner ->
        Column(
            modifier = Modifier
                .padding(inner)
                .fillMaxSize()
                .background(
                    Brush.verticalGradient(
                        colors = listOf(brandBlueDark, brandBlue, MaterialTheme.colorScheme.background),
                        startY = 0f,
                        endY = 900f,
                    )
                )
                .verticalScroll(rememberScrollState()),
        ) {
            // Top gap that leaves room for the gradient header above the title block.
            Spacer(Modifier.height(72.dp))
            Column(Modifier.padding(horizontal = 28.dp)) {
                Text(
                    "大隐法考",
                    color = Color.White,
                    style = MaterialTheme.typography.displayMedium.copy(fontWeight = FontWeight.Medium),
                )
                Spacer(Modifier.height(6.dp))
                Text(
                    "沉心静气，法考上岸",
                    color = Color.White.copy(alpha = 0.85f),
                    style = MaterialTheme.typography.bodyLarge,
                )
            }
            Spacer(Modifier.height(36.dp))

            // Rounded elevated card that holds the tabs, the active form, the login actions and
            // the third-party section.
            Surface(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp),
                shape = RoundedCornerShape(24.dp),
                color = MaterialTheme.colorScheme.surface,
                shadowElevation = 4.dp,
            ) { ->
                Column(Modifier.padding(20.dp)) {
                    // Passing setMode by reference keeps ModeTabs free of any view model
                    // dependency.
                    ModeTabs(state.mode, viewModel::setMode)
                    Spacer(Modifier.height(20.dp))
                    // The forms share state fields. Phone is used by both phone modes, and
                    // password by phone-password and email. Text typed in one mode is still there
                    // after switching tabs.
                    when (state.mode) {
                        LoginMode.PhoneCode -> PhoneCodeFields(state, viewModel)
                        LoginMode.PhonePassword -> PhonePasswordFields(state, viewModel)
                        LoginMode.Email -> EmailFields(state, viewModel)
                    }
                    TextButton(onClick = onGoReset) { Text("忘记密码？") }
                    AgreementRow(state.agreed, viewModel::setAgreed)
                    Spacer(Modifier.height(12.dp))
                    // The agreement check lives only here in the UI. onClick is not a coroutine,
                    // so the warning snackbar is launched on the remembered scope. Disabling the
                    // button while loading keeps login from being sent twice during one request.
                    Button(
                        onClick = {
                            if (!state.agreed) {
                                scope.launch { snackbarHostState.showSnackbar("请先阅读并同意用户协议与隐私政策") }
                            } else {
                                viewModel.login()
                            }
                        },
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(52.dp),
                        enabled = !state.loading,
                        shape = RoundedCornerShape(14.dp),
                    ) { Text(if (state.loading) "登录中…" else "登录") }
                    // Delegates to the caller's navigation and leaves the view model state
                    // unchanged.
                    TextButton(onClick = onGoRegister) { Text("没有账号？立即注册") }
                    Spacer(Modifier.height(12.dp))
                    // Receives the whole view model, because its buttons call the OAuth start
                    // methods directly.
                    OAuthSection(viewModel)
                }
            }

            Spacer(Modifier.height(40.dp))
        }
    }
}

/**
 * 第三方登录区（微信 / 支付宝）。
 *
 * 微信：调 [AuthViewModel.startWechatLogin]。
 *
 * 支付宝：仅在当前 Context 为 Activity 时调 [AuthViewModel.startAlipayLogin]。
 */
@Composable
internal fun OAuthSection(model: AuthViewModel) {
    // Read during composition, so the click lambdas below capture the context of this composition.
    val context = LocalContext.current
    // LocalContext can be a ContextWrapper rather than the Activity itself. In that case the safe
    // cast yields null.
    val activity = context as? Activity

    Column {
        // The two dividers have equal weight, so they share the width left over after the label
        // and keep it centred.
        Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            HorizontalDivider(modifier = Modifier.weight(1f))
            Text(
                "  或使用第三方登录  ",
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.labelSmall,
            )
            HorizontalDivider(modifier = Modifier.weight(1f))
        }
        Spacer(Modifier.height(14.dp))
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            // Both buttons use weight(1f), so they split the row equally after the 12dp gap.
            OAuthButton(
                label = "微信登录",
                icon = Icons.Rounded.Chat,
                color = Color(0xFF09BB07),
                modifier = Modifier.weight(1f),
                onClick = { model.startWechatLogin(context) },
            )
            // If activity is null the click is silently ignored and no message is shown.
            OAuthButton(
                label = "支付宝登录",
                icon = Icons.Rounded.AccountBalance,
                color = Color(0xFF1677FF),
                modifier = Modifier.weight(1f),
                onClick = { activity?.let { model.startAlipayLogin(it) } },
            )
        }
    }
}

@Composable
private fun OAuthButton(
    label: String,
    icon: ImageVector,
    color: Color,
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
) {
    // contentColor tints both the icon and the label. The border keeps the default outlined-button
    // colour.
    OutlinedButton(
        onClick = onClick,
        modifier = modifier.height(48.dp),
        shape = RoundedCornerShape(14.dp),
        colors = ButtonDefaults.outlinedButtonColors(contentColor = color),
    ) {
        // The icon is decorative, because the label next to it already names the action.
        Icon(icon, contentDescription = null, modifier = Modifier.size(18.dp))
        Spacer(Modifier.width(6.dp))
        Text(label, style = MaterialTheme.typography.labelMedium)
    }
}

@Composable
internal fun ModeTabs(mode: LoginMode, onModeChange: (LoginMode) -> Unit) {
    // List order sets left-to-right tab order. Each pair maps a mode to its visible caption.
    val tabs = listOf(
        LoginMode.PhoneCode to "手机验证码",
        LoginMode.PhonePassword to "手机密码",
        LoginMode.Email to "邮箱密码",
    )
    // RoundedCornerShape(50) is a percentage, giving a pill shape. The 4dp inner padding leaves a
    // rim of surfaceVariant around the highlighted tab.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(50))
            .background(MaterialTheme.colorScheme.surfaceVariant)
            .padding(4.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
    ) { ->
        tabs.forEach { (tabMode, label) ->
            val selected = tabMode == mode
            // Each tab takes an equal third of the width. Only the tab whose mode equals the
            // current one gets the brandBlue fill, white text and semibold weight.
            Box(
                modifier = Modifier
                    .weight(1f)
                    .clip(RoundedCornerShape(50))
                    .background(if (selected) brandBlue else Color.Transparent),
                contentAlignment = Alignment.Center,
            ) { ->
                TextButton(
                    onClick = { onModeChange(tabMode) },
                    colors = ButtonDefaults.textButtonColors(
                        contentColor = if (selected) Color.White else MaterialTheme.colorScheme.onSurface,
                    ),
                ) { Text(label, style = MaterialTheme.typography.labelMedium.copy(fontWeight = if (selected) FontWeight.SemiBold else FontWeight.Normal)) }
            }
        }
    }
}

/**
 * Phone plus SMS-code form. Its send button is gated on the countdown and sending flags kept in
 * state.
 */
@Composable
internal fun PhoneCodeFields(state: AuthUiState, model: AuthViewModel) {
    DyTextField(
        state.phone, model::setPhone, "手机号",
        leadingIcon = { Icon(Icons.Rounded.Phone, contentDescription = null) },
        keyboardType = KeyboardType.Phone,
    )
    Spacer(Modifier.height(12.dp))
    // The code field takes the leftover width through weight(1f), and the button keeps its
    // intrinsic width.
    Row(verticalAlignment = Alignment.CenterVertically) { ->
        DyTextField(
            state.code, model::setCode, "验证码",
            leadingIcon = { Icon(Icons.Rounded.Sms, contentDescription = null) },
            keyboardType = KeyboardType.NumberPassword,
            modifier = Modifier.weight(1f),
        )
        Spacer(Modifier.width(12.dp))
        // The check is on length only, not content. A 10-character phone keeps the button
        // disabled, and any 11 characters enable it. While countdown is 45 the button is disabled
        // and shows "45s". At 0 it shows the fetch prompt again.
        val enabled = state.countdown == 0 && !state.sending && state.phone.length == 11
        // Sends the "login" purpose string to sendPhoneCode. Its 56dp height matches the default
        // OutlinedTextField height.
        OutlinedButton(
            onClick = { model.sendPhoneCode("login") },
            modifier = Modifier.height(56.dp),
            enabled = enabled,
            shape = RoundedCornerShape(12.dp),
        ) { ->
            Text(
                if (state.countdown > 0) "${state.countdown}s" else "获取验证码",
                style = MaterialTheme.typography.labelMedium,
            )
        }
    }
}

/**
 * Phone and password form, fed from the same phone field as the SMS mode.
 */
@Composable
internal fun PhonePasswordFields(state: AuthUiState, model: AuthViewModel) {
    DyTextField(
        state.phone, model::setPhone, "手机号",
        leadingIcon = { Icon(Icons.Rounded.Phone, contentDescription = null) },
        keyboardType = KeyboardType.Phone,
    )
    Spacer(Modifier.height(12.dp))
    DyTextField(
        state.password, model::setPassword, "密码",
        leadingIcon = { Icon(Icons.Rounded.Lock, contentDescription = null) },
        password = true,
    )
}

/**
 * Email and password form. It reuses the password field shared with the phone-password mode.
 */
@Composable
internal fun EmailFields(state: AuthUiState, model: AuthViewModel) {
    DyTextField(
        state.email, model::setEmail, "邮箱",
        leadingIcon = { Icon(Icons.Rounded.Email, contentDescription = null) },
        keyboardType = KeyboardType.Email,
    )
    Spacer(Modifier.height(12.dp))
    DyTextField(
        state.password, model::setPassword, "密码",
        leadingIcon = { Icon(Icons.Rounded.Lock, contentDescription = null) },
        password = true,
    )
}

/**
 * Shared styled text input. password only masks what is displayed through
 * PasswordVisualTransformation, while onValueChange still receives the plain text. The caller's
 * modifier comes before fillMaxWidth, so a weight set by the caller fixes the width and
 * fillMaxWidth fills it.
 */
@Composable
fun DyTextField(
    value: String,
    onValueChange: (String) -> Unit,
    label: String,
    leadingIcon: (@Composable () -> Unit)? = null,
    trailingIcon: (@Composable () -> Unit)? = null,
    keyboardType: KeyboardType = KeyboardType.Text,
    password: Boolean = false,
    imeAction: ImeAction = ImeAction.Next,
    modifier: Modifier = Modifier,
) {
    // The field is single-line, and imeAction defaults to Next. No keyboardActions are passed, so
    // the keyboard action button gets the field's default handling.
    OutlinedTextField(
        value = value,
        onValueChange = onValueChange,
        label = { Text(label) },
        leadingIcon = leadingIcon,
        trailingIcon = trailingIcon,
        singleLine = true,
        visualTransformation = if (password) PasswordVisualTransformation() else VisualTransformation.None,
        keyboardOptions = KeyboardOptions(keyboardType = keyboardType, imeAction = imeAction),
        shape = RoundedCornerShape(14.dp),
        colors = OutlinedTextFieldDefaults.colors(
            focusedBorderColor = brandBlue,
            unfocusedBorderColor = divider,
        ),
        modifier = modifier.fillMaxWidth(),
    )
}

/**
 * Checkbox state is controlled by the caller and is not held here. Each LinkAnnotation.Url is
 * opened by the text's default link handler when tapped.
 */
@Composable
internal fun AgreementRow(checked: Boolean, onCheckedChange: (Boolean) -> Unit) {
    Row(verticalAlignment = Alignment.CenterVertically) { ->
        Checkbox(
            checked = checked,
            onCheckedChange = onCheckedChange,
            colors = CheckboxDefaults.colors(checkedColor = brandBlue),
        )
        // 协议链接：可点击
        val linkStyle = TextLinkStyles(style = SpanStyle(color = brandBlue, fontWeight = FontWeight.Medium))
        // Only the two bracketed titles inside withLink are clickable. The surrounding appended
        // text is plain.
        Text(
            text = buildAnnotatedString {
                append("已阅读并同意 ")
                withLink(LinkAnnotation.Url("https://www.app-portal.example/terms", linkStyle)) { append("《用户协议》") }
                append(" 与 ")
                withLink(LinkAnnotation.Url("https://www.app-portal.example/privacy", linkStyle)) { append("《隐私政策》") }
            },
            style = MaterialTheme.typography.bodySmall,
        )
    }
}
