/*
 * Keeps the state of the sign-in screen in one StateFlow and turns form input and button presses
 * into AuthRepository calls. Setters clean up text before storing it. Each action reads a snapshot
 * of the state, checks it, and raises loading or sending. It then calls the repository and maps
 * the DyResult back into loggedIn or errorMessage. WeChat login works in two parts:
 * startWechatLogin opens the external app, and the code it returns comes back later through
 * WeChatAuth.authCodeFlow, which init collects. Alipay runs as one coroutine that fetches auth
 * info, authorizes and exchanges the code.
 */
package com.evrofen.dayinfakaoanzhuo.ui.auth

import android.app.Activity
import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.evrofen.dayinfakaoanzhuo.core.AlipayAuth
import com.evrofen.dayinfakaoanzhuo.core.AuthConfig
import com.evrofen.dayinfakaoanzhuo.core.DyResult
import com.evrofen.dayinfakaoanzhuo.core.WeChatAuth
import com.evrofen.dayinfakaoanzhuo.data.repository.AuthRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class AuthViewModel @Inject constructor(
    private val repo: AuthRepository,
) : ViewModel() {

    /**
     * Every change goes through update, which applies its lambda atomically, so coroutines that
     * finish at the same time do not overwrite each other's fields.
     */
    private val _state = MutableStateFlow(AuthUiState())
    val state: StateFlow<AuthUiState> = _state.asStateFlow()

    init {
        // 监听微信授权回调
        viewModelScope.launch {
            // The collector lives as long as viewModelScope. The loading flag raised by
            // startWechatLogin stays true until one of these branches clears it, either directly
            // or through wechatExchange.
            WeChatAuth.authCodeFlow.collect { result ->
                when (result) {
                    is WeChatAuth.WxResult.Success -> wechatExchange(result.code)
                    is WeChatAuth.WxResult.UserCancel ->
                        _state.update { it.copy(loading = false, errorMessage = "已取消微信授权") }
                    is WeChatAuth.WxResult.Failure ->
                        _state.update { it.copy(loading = false, errorMessage = result.message) }
                }
            }
        }
    }

    // ---- 表单输入 ----
    fun setMode(mode: LoginMode) = _state.update { it.copy(mode = mode, errorMessage = null) }
    /**
     * Non-digits are dropped before the cut, so "138-0013-8000" is stored as "13800138000"; extra
     * digits past 11 are discarded.
     */
    fun setPhone(v: String) = _state.update { it.copy(phone = v.filter { c -> c.isDigit() }.take(11)) }
    fun setCode(v: String) = _state.update { it.copy(code = v.filter { c -> c.isDigit() }.take(6)) }
    /**
     * Passwords keep every character and are only capped at 32.
     */
    fun setPassword(v: String) = _state.update { it.copy(password = v.take(32)) }
    /**
     * Trimming happens before the cap, so surrounding spaces never use up the 255-character limit.
     */
    fun setEmail(v: String) = _state.update { it.copy(email = v.trim().take(255)) }
    fun setAgreed(v: Boolean) = _state.update { it.copy(agreed = v) }
    fun consumeError() = _state.update { it.copy(errorMessage = null) }

    // ---- 验证码倒计时 ----
    fun sendPhoneCode(action: String = "login") = viewModelScope.launch {
        // The snapshot is taken once, so edits made while the request is in flight do not change
        // the number that gets sent.
        val s = _state.value
        if (!isValidPhone(s.phone)) {
            _state.update { it.copy(errorMessage = "请输入有效手机号") }; return@launch
        }
        // sending is separate from loading, so the code button can show progress without blocking
        // the login button.
        _state.update { it.copy(sending = true, errorMessage = null) }
        val r = repo.sendPhoneCode(s.phone, action)
        when (r) {
            is DyResult.Success -> {
                // The countdown must be set above zero before tickCountdown runs, or its while
                // loop would exit at once.
                _state.update { it.copy(sending = false, countdown = 60) }
                tickCountdown()
            }
            is DyResult.Error -> _state.update { it.copy(sending = false, errorMessage = r.message) }
        }
    }

    /**
     * Lowers the countdown by one each second, so 60 reaches 0 after about 60 seconds;
     * coerceAtLeast keeps it from going negative. Each call starts its own loop, which is
     * cancelled with viewModelScope.
     */
    private fun tickCountdown() = viewModelScope.launch {
        while (_state.value.countdown > 0) {
            delay(1000)
            _state.update { it.copy(countdown = (it.countdown - 1).coerceAtLeast(0)) }
            if (_state.value.countdown <= 0) break
        }
    }

    // ---- 登录 ----
    fun login() = viewModelScope.launch {
        // Agreement is checked before any mode-specific input, so that message takes priority.
        val s = _state.value
        if (!s.agreed) {
            _state.update { it.copy(errorMessage = "请先阅读并同意《用户协议》与《隐私政策》") }; return@launch
        }
        _state.update { it.copy(loading = true, errorMessage = null) }
        // Each branch validates its own fields and returns early after clearing loading; otherwise
        // the branch's repository result becomes r.
        val r = when (s.mode) {
            LoginMode.PhoneCode -> {
                if (!isValidPhone(s.phone) || s.code.length != 6) {
                    _state.update { it.copy(loading = false, errorMessage = "请输入手机号与 6 位验证码") }; return@launch
                }
                repo.phoneCodeLogin(s.phone, s.code)
            }
            LoginMode.PhonePassword -> {
                if (!isValidPhone(s.phone) || s.password.length < 6) {
                    _state.update { it.copy(loading = false, errorMessage = "请输入手机号与密码（≥6 位）") }; return@launch
                }
                repo.phonePasswordLogin(s.phone, s.password)
            }
            LoginMode.Email -> {
                // In email mode only blankness is checked here; the "@" check exists only in
                // sendRegisterCode.
                if (s.email.isBlank() || s.password.length < 6) {
                    _state.update { it.copy(loading = false, errorMessage = "请输入邮箱与密码") }; return@launch
                }
                repo.emailLogin(s.email, s.password)
            }
        }
        when (r) {
            is DyResult.Success -> {
                // A new user gets an info notice and stays on this screen until
                // acknowledgeNewAccount sets loggedIn; an existing user is marked at once.
                if (r.data.isNewUser == true) {
                    _state.update { it.copy(loading = false, newAccountNotice = "检测到你是新用户，已为你创建账号，开始使用吧！") }
                } else {
                    _state.update { it.copy(loading = false, loggedIn = true) }
                }
            }
            is DyResult.Error -> _state.update { it.copy(loading = false, errorMessage = r.message) }
        }
    }

    /** 关闭新用户提示并进入应用 */
    fun acknowledgeNewAccount() = _state.update { it.copy(loggedIn = true, newAccountNotice = null) }

    // ---- 邮箱注册 ----
    /** 发送邮箱注册验证码（邮箱 + 密码双填时使用） */
    fun sendRegisterCode() = viewModelScope.launch {
        // This uses the same email and password fields that register later submits.
        val s = _state.value
        if (s.email.isBlank() || s.password.length < 6) {
            _state.update { it.copy(errorMessage = "邮箱必填，密码需 ≥6 位") }; return@launch
        }
        if (!s.email.contains("@")) {
            _state.update { it.copy(errorMessage = "邮箱格式不正确") }; return@launch
        }
        _state.update { it.copy(sending = true, errorMessage = null) }
        when (val r = repo.sendEmailRegisterCode(s.email, s.password)) {
            is DyResult.Success -> {
                // The confirmation text goes through errorMessage, so the UI shows it on the same
                // channel as errors.
                _state.update { it.copy(sending = false, countdown = 60, errorMessage = "验证码已发送至邮箱，30 分钟内有效") }
                tickCountdown()
            }
            is DyResult.Error -> _state.update { it.copy(sending = false, errorMessage = r.message) }
        }
    }

    /** 邮箱注册（邮箱、密码与 6 位验证码必填） */
    fun register() = viewModelScope.launch {
        val s = _state.value
        if (!s.agreed) {
            _state.update { it.copy(errorMessage = "请先阅读并同意《用户协议》与《隐私政策》") }; return@launch
        }
        // The verification code shares the field filled by setCode, so it is already limited to
        // six digits.
        if (s.email.isBlank() || s.password.length < 6 || s.code.length != 6) {
            _state.update { it.copy(errorMessage = "请填写邮箱、密码（≥6 位）与 6 位验证码") }; return@launch
        }
        _state.update { it.copy(loading = true, errorMessage = null) }
        // Registration success sets loggedIn directly, with no new-account notice as in login.
        when (val r = repo.register(s.email, s.password, s.code)) {
            is DyResult.Success -> _state.update { it.copy(loading = false, loggedIn = true) }
            is DyResult.Error -> _state.update { it.copy(loading = false, errorMessage = r.message) }
        }
    }

    /** 发送重置验证码 */
    fun sendResetCode() = viewModelScope.launch {
        val s = _state.value
        if (s.email.isBlank()) {
            _state.update { it.copy(errorMessage = "请填写邮箱") }; return@launch
        }
        _state.update { it.copy(sending = true, errorMessage = null) }
        when (val r = repo.sendResetCode(s.email)) {
            is DyResult.Success -> {
                _state.update { it.copy(sending = false, countdown = 60, errorMessage = "重置码已发送至邮箱，30 分钟内有效") }
                tickCountdown()
            }
            is DyResult.Error -> _state.update { it.copy(sending = false, errorMessage = r.message) }
        }
    }

    /** 重置密码（验证 6 位码 + 新密码 ≥8） */
    fun resetPassword() = viewModelScope.launch {
        val s = _state.value
        // A reset needs at least 8 characters, while login and registration accept 6.
        if (s.email.isBlank() || s.code.length != 6 || s.password.length < 8) {
            _state.update { it.copy(errorMessage = "请完整填写邮箱、6 位重置码与新密码（≥8 位）") }; return@launch
        }
        _state.update { it.copy(loading = true, errorMessage = null) }
        when (val r = repo.resetPassword(s.email, null, s.code, s.password)) {
            is DyResult.Success -> _state.update { it.copy(loading = false, errorMessage = "密码已重置，请重新登录") }
            is DyResult.Error -> _state.update { it.copy(loading = false, errorMessage = r.message) }
        }
    }

    /**
     * "13800138000" passes; "23800138000" fails on the leading digit, and a 10-digit number fails
     * on length.
     */
    private fun isValidPhone(p: String) = p.length == 11 && p.startsWith("1") && p.all { it.isDigit() }

    // ---- 微信一键登录 ----
    fun startWechatLogin(context: Context) {
        // The checks run in order (agreement, then configuration, then whether the app is
        // installed), and each failure returns before loading is set.
        if (!_state.value.agreed) {
            _state.update { it.copy(errorMessage = "请先阅读并同意《用户协议》与《隐私政策》") }; return
        }
        if (!AuthConfig.isWeChatConfigured()) {
            _state.update { it.copy(errorMessage = "尚未配置微信 AppID，请先在 AuthConfig.kt 填入") }; return
        }
        if (!WeChatAuth.isInstalled(context)) {
            _state.update { it.copy(errorMessage = "未检测到微信 APP，请先安装微信") }; return
        }
        _state.update { it.copy(loading = true, errorMessage = null) }
        // When the request goes out, loading stays true; the result arrives later through the flow
        // collected in init, not through this method.
        if (!WeChatAuth.requestAuth(context)) {
            _state.update { it.copy(loading = false, errorMessage = "唤起微信失败，请稍后再试") }
        }
    }

    /**
     * Only the collector in init calls this, with the code WeChat returned.
     */
    private fun wechatExchange(code: String) = viewModelScope.launch {
        when (val r = repo.wechatLogin(code)) {
            is DyResult.Success -> _state.update { it.copy(loading = false, loggedIn = true) }
            is DyResult.Error -> _state.update { it.copy(loading = false, errorMessage = r.message) }
        }
    }

    // ---- 支付宝一键登录 ----
    fun startAlipayLogin(activity: Activity) {
        // These checks run synchronously; only the network and SDK steps below need the coroutine.
        if (!_state.value.agreed) {
            _state.update { it.copy(errorMessage = "请先阅读并同意《用户协议》与《隐私政策》") }; return
        }
        if (!AuthConfig.isAlipayConfigured()) {
            _state.update { it.copy(errorMessage = "尚未配置支付宝 AppID，请先在 AuthConfig.kt 填入") }; return
        }
        viewModelScope.launch {
            _state.update { it.copy(loading = true, errorMessage = null) }
            // 1) 取授权信息 → 2) 起支付宝 → 3) 用 auth_code 登录
            when (val info = repo.alipayAuthInfo()) {
                is DyResult.Success -> {
                    // authorize yields a Result: success carries the auth code to pass to
                    // alipayLogin, and a failure without a message falls back to a fixed text.
                    AlipayAuth.authorize(activity, info.data).fold(
                        onSuccess = { authCode ->
                            when (val r = repo.alipayLogin(authCode)) {
                                is DyResult.Success -> _state.update { it.copy(loading = false, loggedIn = true) }
                                is DyResult.Error -> _state.update { it.copy(loading = false, errorMessage = r.message) }
                            }
                        },
                        onFailure = { e ->
                            _state.update { it.copy(loading = false, errorMessage = e.message ?: "支付宝授权失败") }
                        },
                    )
                }
                is DyResult.Error -> _state.update { it.copy(loading = false, errorMessage = info.message) }
            }
        }
    }
}
