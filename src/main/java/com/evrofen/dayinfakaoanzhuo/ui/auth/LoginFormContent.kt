/*
 * Renders the login form as one column whose contents all follow the AuthUiState read from
 * state.value. The selected mode decides which input fields appear, the button label and whether a
 * forgot-password link is shown. User actions go to AuthViewModel methods (setMode, setAgreed,
 * login) or to the navigation callbacks. Snackbars run in the coroutine scope the caller passes
 * in.
 */
package com.evrofen.dayinfakaoanzhuo.ui.auth

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.evrofen.dayinfakaoanzhuo.ui.components.DyPrimaryButton

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** 登录页表单主体：模式切换、输入区、协议勾选、登录按钮、底部链接与第三方登录。 */
@Composable
internal fun LoginFormContent(
    viewModel: AuthViewModel,
    state: State<AuthUiState>,
    onGoRegister: () -> Unit,
    onGoReset: () -> Unit,
    snackbar: SnackbarHostState,
    scope: CoroutineScope,
) {
    Column(
        modifier = Modifier.padding(horizontal = 20.dp, vertical = 24.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        ModeTabs(state.value.mode, viewModel::setMode)
        Spacer(Modifier.height(20.dp))
        // The mode chooses which field group is composed, so switching tabs swaps the whole input
        // area below the tabs.
        when (state.value.mode) {
            LoginMode.PhoneCode -> PhoneCodeFields(state.value, viewModel)
            LoginMode.PhonePassword -> PhonePasswordFields(state.value, viewModel)
            LoginMode.Email -> EmailFields(state.value, viewModel)
        }
        Spacer(Modifier.height(16.dp))
        AgreementRow(state.value.agreed, viewModel::setAgreed)
        Spacer(Modifier.height(20.dp))
        // Only PhoneCode mode gets the combined "登录 / 注册" label; every other mode shows "登录".
        DyPrimaryButton(
            text = if (state.value.mode == LoginMode.PhoneCode) "登录 / 注册" else "登录",
            loading = state.value.loading,
            onClick = viewModel::login,
        )
        Spacer(Modifier.height(12.dp))
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top,
        ) {
            // PhoneCode mode has no forgot-password link. The 1.dp Spacer keeps a first child in
            // the row, so SpaceBetween still pushes "注册" to the far end instead of leaving it
            // alone at the start.
            if (state.value.mode != LoginMode.PhoneCode) {
                TextButton(
                    onClick = {
                        when (state.value.mode) {
                            LoginMode.PhonePassword -> {
                                viewModel.setMode(LoginMode.PhoneCode)
                                // showSnackbar suspends, so it is launched in the supplied scope
                                // rather than called from the click handler.
                                scope.launch { snackbar.showSnackbar("已切换到验证码登录；登录后可在「我的-设置」更换密码") }
                            }
                            // Email mode leaves this screen through the reset callback instead of
                            // switching mode.
                            LoginMode.Email -> onGoReset()
                            else -> Unit
                        }
                    },
                ) {
                    Text("忘记密码")
                }
            } else {
                Spacer(Modifier.width(1.dp))
            }
            TextButton(onClick = onGoRegister) { Text("注册") }
        }
        Spacer(Modifier.height(8.dp))
        OAuthSection(viewModel)
    }
}
