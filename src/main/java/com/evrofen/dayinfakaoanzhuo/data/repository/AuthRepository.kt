/*
 * Wraps the authentication endpoints of ApiService so that each call returns a DyResult instead of
 * throwing, and keeps the session in TokenStore. Each suspend method builds a request object,
 * calls the API and checks the response's success flag. A false flag is turned into an exception
 * with error(), and the shared catch chain maps that exception to DyResult.Error. Login-style
 * methods send DeviceId.get(context) and call persistLogin before returning Success, so the stored
 * tokens change only after the server accepts a login. refresh reuses the stored refresh token,
 * and logout clears the store locally.
 */
package com.evrofen.dayinfakaoanzhuo.data.repository

import android.content.Context
import com.evrofen.dayinfakaoanzhuo.core.DeviceId
import com.evrofen.dayinfakaoanzhuo.core.DyResult
import com.evrofen.dayinfakaoanzhuo.core.friendlyHttpMessage
import com.evrofen.dayinfakaoanzhuo.data.local.TokenStore
import com.evrofen.dayinfakaoanzhuo.data.remote.api.ApiService
import com.evrofen.dayinfakaoanzhuo.data.remote.dto.AlipayLoginRequest
import com.evrofen.dayinfakaoanzhuo.data.remote.dto.EmailLoginRequest
import com.evrofen.dayinfakaoanzhuo.data.remote.dto.LoginResponse
import com.evrofen.dayinfakaoanzhuo.data.remote.dto.PhoneCodeLoginRequest
import com.evrofen.dayinfakaoanzhuo.data.remote.dto.PhonePasswordLoginRequest
import com.evrofen.dayinfakaoanzhuo.data.remote.dto.RefreshTokenRequest
import com.evrofen.dayinfakaoanzhuo.data.remote.dto.RegisterRequest
import com.evrofen.dayinfakaoanzhuo.data.remote.dto.ResetPasswordRequest
import com.evrofen.dayinfakaoanzhuo.data.remote.dto.SendEmailCodeRequest
import com.evrofen.dayinfakaoanzhuo.data.remote.dto.SendPhoneCodeRequest
import com.evrofen.dayinfakaoanzhuo.data.remote.dto.SendRegisterCodeRequest
import com.evrofen.dayinfakaoanzhuo.data.remote.dto.SetPhonePasswordRequest
import com.evrofen.dayinfakaoanzhuo.data.remote.dto.VerifyCodeRequest
import com.evrofen.dayinfakaoanzhuo.data.remote.dto.WechatLoginRequest
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.flow.Flow

/**
 * One instance per injection graph, so every caller shares the same TokenStore and the same flows
 * below.
 */
@Singleton
class AuthRepository @Inject constructor(
    private val api: ApiService,
    private val tokenStore: TokenStore,
    @ApplicationContext private val context: Context
) {
    /**
     * These flows are passed straight through from TokenStore. They reflect whatever persistLogin,
     * refresh or logout last wrote.
     */
    val accessToken: Flow<String?> = tokenStore.accessTokenFlow
    val currentUserName: Flow<String?> = tokenStore.userNameFlow
    val currentUserId: Flow<String?> = tokenStore.userIdFlow
    val currentExamType: Flow<String?> = tokenStore.examTypeFlow

    /**
     * action defaults to "login" and is sent as-is with the phone number. Any other value is the
     * caller's choice.
     */
    suspend fun sendPhoneCode(phone: String, action: String = "login"): DyResult<Unit> = try {
        val resp = api.sendPhoneCode(SendPhoneCodeRequest(phone, action))
        // error() throws IllegalStateException, which the last catch turns into Error. With
        // success=false and message=null the result is Error("发送失败"). With message="" the thrown
        // message is blank, so the last catch falls back to "出错了，请稍后再试".
        if (resp.success) DyResult.Success(Unit) else error(resp.message ?: "发送失败")
    } catch (e: retrofit2.HttpException) {
        // HttpException means a non-2xx response. The HTTP status is passed as the second argument
        // so callers can branch on it, for example on 401.
        DyResult.Error(e.friendlyHttpMessage(), e.code(), e)
    } catch (e: java.io.IOException) {
        // IOException covers connection and timeout failures. No status code exists here, so only
        // the message and cause are set.
        DyResult.Error("网络连接失败，请检查网络后重试", cause = e)
    } catch (e: CancellationException) {
        // Cancellation must be rethrown so coroutine cancellation still propagates. This catch
        // sits before the Throwable catch, which would otherwise turn a cancelled call into an
        // ordinary Error.
        throw e
    } catch (e: Throwable) {
        DyResult.Error(e.message?.takeIf { it.isNotBlank() } ?: "出错了，请稍后再试", cause = e)
    }

    /**
     * The password is sent along with the email when the registration code is requested, not only
     * later in register.
     */
    suspend fun sendEmailRegisterCode(email: String, password: String): DyResult<Unit> = try {
        val resp = api.sendRegisterCode(SendRegisterCodeRequest(email, password))
        if (resp.success) DyResult.Success(Unit) else error(resp.message ?: "发送失败")
    } catch (e: retrofit2.HttpException) {
        DyResult.Error(e.friendlyHttpMessage(), e.code(), e)
    } catch (e: java.io.IOException) {
        DyResult.Error("网络连接失败，请检查网络后重试", cause = e)
    } catch (e: CancellationException) {
        throw e
    } catch (e: Throwable) {
        DyResult.Error(e.message?.takeIf { it.isNotBlank() } ?: "出错了，请稍后再试", cause = e)
    }

    /**
     * Only the email is sent. The code returned here is later used by resetPassword.
     */
    suspend fun sendResetCode(email: String): DyResult<Unit> = try {
        val resp = api.sendResetCode(SendEmailCodeRequest(email = email))
        if (resp.success) DyResult.Success(Unit) else error(resp.message ?: "发送失败")
    } catch (e: retrofit2.HttpException) {
        DyResult.Error(e.friendlyHttpMessage(), e.code(), e)
    } catch (e: java.io.IOException) {
        DyResult.Error("网络连接失败，请检查网络后重试", cause = e)
    } catch (e: CancellationException) {
        throw e
    } catch (e: Throwable) {
        DyResult.Error(e.message?.takeIf { it.isNotBlank() } ?: "出错了，请稍后再试", cause = e)
    }

    suspend fun phoneCodeLogin(phone: String, code: String): DyResult<LoginResponse> = try {
        val resp = api.phoneCodeLogin(PhoneCodeLoginRequest(phone, code, deviceId = DeviceId.get(context)))
        // persistLogin runs before Success is built. If saving throws, the same catch chain
        // reports Error even though the server accepted the login.
        if (resp.success) { persistLogin(resp); DyResult.Success(resp) } else error(resp.message ?: "登录失败")
    } catch (e: retrofit2.HttpException) {
        DyResult.Error(e.friendlyHttpMessage(), e.code(), e)
    } catch (e: java.io.IOException) {
        DyResult.Error("网络连接失败，请检查网络后重试", cause = e)
    } catch (e: CancellationException) {
        throw e
    } catch (e: Throwable) {
        DyResult.Error(e.message?.takeIf { it.isNotBlank() } ?: "出错了，请稍后再试", cause = e)
    }

    suspend fun phonePasswordLogin(phone: String, password: String): DyResult<LoginResponse> = try {
        // Same flow as phoneCodeLogin. Only the request type and its credentials differ.
        val resp = api.phonePasswordLogin(PhonePasswordLoginRequest(phone, password, deviceId = DeviceId.get(context)))
        if (resp.success) { persistLogin(resp); DyResult.Success(resp) } else error(resp.message ?: "登录失败")
    } catch (e: retrofit2.HttpException) {
        DyResult.Error(e.friendlyHttpMessage(), e.code(), e)
    } catch (e: java.io.IOException) {
        DyResult.Error("网络连接失败，请检查网络后重试", cause = e)
    } catch (e: CancellationException) {
        throw e
    } catch (e: Throwable) {
        DyResult.Error(e.message?.takeIf { it.isNotBlank() } ?: "出错了，请稍后再试", cause = e)
    }

    suspend fun emailLogin(email: String, password: String): DyResult<LoginResponse> = try {
        // Email login follows the same persist-then-Success order as the phone logins.
        val resp = api.emailLogin(EmailLoginRequest(email, password, deviceId = DeviceId.get(context)))
        if (resp.success) { persistLogin(resp); DyResult.Success(resp) } else error(resp.message ?: "登录失败")
    } catch (e: retrofit2.HttpException) {
        DyResult.Error(e.friendlyHttpMessage(), e.code(), e)
    } catch (e: java.io.IOException) {
        DyResult.Error("网络连接失败，请检查网络后重试", cause = e)
    } catch (e: CancellationException) {
        throw e
    } catch (e: Throwable) {
        DyResult.Error(e.message?.takeIf { it.isNotBlank() } ?: "出错了，请稍后再试", cause = e)
    }

    suspend fun register(email: String, password: String, code: String): DyResult<LoginResponse> = try {
        // A successful registration also logs the user in: its LoginResponse is persisted exactly
        // like a login.
        val resp = api.register(RegisterRequest(email, password, code, deviceId = DeviceId.get(context)))
        if (resp.success) { persistLogin(resp); DyResult.Success(resp) } else error(resp.message ?: "注册失败")
    } catch (e: retrofit2.HttpException) {
        DyResult.Error(e.friendlyHttpMessage(), e.code(), e)
    } catch (e: java.io.IOException) {
        DyResult.Error("网络连接失败，请检查网络后重试", cause = e)
    } catch (e: CancellationException) {
        throw e
    } catch (e: Throwable) {
        DyResult.Error(e.message?.takeIf { it.isNotBlank() } ?: "出错了，请稍后再试", cause = e)
    }

    suspend fun verifyEmailCode(email: String, code: String): DyResult<Unit> = try {
        // This only checks the code on the server. Nothing is saved locally on success.
        val resp = api.verifyEmailCode(VerifyCodeRequest(email, code))
        if (resp.success) DyResult.Success(Unit) else error(resp.message ?: "验证失败")
    } catch (e: retrofit2.HttpException) {
        DyResult.Error(e.friendlyHttpMessage(), e.code(), e)
    } catch (e: java.io.IOException) {
        DyResult.Error("网络连接失败，请检查网络后重试", cause = e)
    } catch (e: CancellationException) {
        throw e
    } catch (e: Throwable) {
        DyResult.Error(e.message?.takeIf { it.isNotBlank() } ?: "出错了，请稍后再试", cause = e)
    }

    suspend fun resetPassword(email: String, phone: String?, resetCode: String, newPassword: String): DyResult<Unit> = try {
        // phone may be null and is forwarded unchanged. The email and reset code identify the
        // account in the request.
        val resp = api.resetPassword(ResetPasswordRequest(email, phone, resetCode, newPassword))
        if (resp.success) DyResult.Success(Unit) else error(resp.message ?: "重置失败")
    } catch (e: retrofit2.HttpException) {
        DyResult.Error(e.friendlyHttpMessage(), e.code(), e)
    } catch (e: java.io.IOException) {
        DyResult.Error("网络连接失败，请检查网络后重试", cause = e)
    } catch (e: CancellationException) {
        throw e
    } catch (e: Throwable) {
        DyResult.Error(e.message?.takeIf { it.isNotBlank() } ?: "出错了，请稍后再试", cause = e)
    }

    suspend fun setPhonePassword(password: String): DyResult<Unit> = try {
        // The request carries only the new password.
        val resp = api.setPhonePassword(SetPhonePasswordRequest(password))
        if (resp.success) DyResult.Success(Unit) else error(resp.message ?: "设置失败")
    } catch (e: retrofit2.HttpException) {
        DyResult.Error(e.friendlyHttpMessage(), e.code(), e)
    } catch (e: java.io.IOException) {
        DyResult.Error("网络连接失败，请检查网络后重试", cause = e)
    } catch (e: CancellationException) {
        throw e
    } catch (e: Throwable) {
        DyResult.Error(e.message?.takeIf { it.isNotBlank() } ?: "出错了，请稍后再试", cause = e)
    }

    suspend fun refresh(): DyResult<Unit> = try {
        // With no stored refresh token the method fails before any network call, giving Error("no
        // refresh token") through the last catch.
        val refresh = tokenStore.refreshToken() ?: error("no refresh token")
        val resp = api.refreshToken(RefreshTokenRequest(refresh))
        if (resp.success) {
            // If the server omits a new refresh token, the old one is saved again so later
            // refreshes still work. Only the two tokens are written here; user fields are not
            // passed.
            tokenStore.save(accessToken = resp.accessToken, refreshToken = resp.refreshToken ?: refresh)
            DyResult.Success(Unit)
        } else error(resp.message ?: "刷新失败")
    } catch (e: retrofit2.HttpException) {
        DyResult.Error(e.friendlyHttpMessage(), e.code(), e)
    } catch (e: java.io.IOException) {
        DyResult.Error("网络连接失败，请检查网络后重试", cause = e)
    } catch (e: CancellationException) {
        throw e
    } catch (e: Throwable) {
        DyResult.Error(e.message?.takeIf { it.isNotBlank() } ?: "出错了，请稍后再试", cause = e)
    }

    /**
     * 校验当前会话：调用一次 userInfo 接口，失败时返回 Error。
     */
    suspend fun validateSession(): DyResult<Unit> = try {
        // Only the success flag matters; the user data in the response is discarded. An expired
        // session typically surfaces as an HttpException with its code.
        val env = api.userInfo()
        if (env.success) DyResult.Success(Unit) else error(env.message ?: "会话校验失败")
    } catch (e: retrofit2.HttpException) {
        DyResult.Error(e.friendlyHttpMessage(), e.code(), e)
    } catch (e: java.io.IOException) {
        DyResult.Error("网络连接失败，请检查网络后重试", cause = e)
    } catch (e: CancellationException) {
        throw e
    } catch (e: Throwable) {
        DyResult.Error(e.message?.takeIf { it.isNotBlank() } ?: "出错了，请稍后再试", cause = e)
    }

    suspend fun wechatLogin(code: String): DyResult<LoginResponse> = try {
        // code is forwarded as-is with the device id. On success the login is persisted like the
        // other logins.
        val resp = api.wechatLogin(WechatLoginRequest(code, deviceId = DeviceId.get(context)))
        if (resp.success) { persistLogin(resp); DyResult.Success(resp) } else error(resp.message ?: "微信登录失败")
    } catch (e: retrofit2.HttpException) {
        DyResult.Error(e.friendlyHttpMessage(), e.code(), e)
    } catch (e: java.io.IOException) {
        DyResult.Error("网络连接失败，请检查网络后重试", cause = e)
    } catch (e: CancellationException) {
        throw e
    } catch (e: Throwable) {
        DyResult.Error(e.message?.takeIf { it.isNotBlank() } ?: "出错了，请稍后再试", cause = e)
    }

    /** 获取支付宝授权信息 authInfo */
    suspend fun alipayAuthInfo(): DyResult<String> = try {
        val resp = api.alipayAuthInfo()
        // A response with success=true but a null or blank authInfo is still treated as failure.
        // In that case the server message, or the fixed fallback, becomes the Error.
        if (resp.success && !resp.authInfo.isNullOrBlank()) DyResult.Success(resp.authInfo)
        else error(resp.message ?: "获取支付宝授权信息失败")
    } catch (e: retrofit2.HttpException) {
        DyResult.Error(e.friendlyHttpMessage(), e.code(), e)
    } catch (e: java.io.IOException) {
        DyResult.Error("网络连接失败，请检查网络后重试", cause = e)
    } catch (e: CancellationException) {
        throw e
    } catch (e: Throwable) {
        DyResult.Error(e.message?.takeIf { it.isNotBlank() } ?: "出错了，请稍后再试", cause = e)
    }

    /** 支付宝授权码登录（拿到 authCode 后调用，语义同 wechatLogin） */
    suspend fun alipayLogin(authCode: String): DyResult<LoginResponse> = try {
        // Same pattern as wechatLogin, using the Alipay auth code.
        val resp = api.alipayLogin(AlipayLoginRequest(authCode, deviceId = DeviceId.get(context)))
        if (resp.success) { persistLogin(resp); DyResult.Success(resp) } else error(resp.message ?: "支付宝登录失败")
    } catch (e: retrofit2.HttpException) {
        DyResult.Error(e.friendlyHttpMessage(), e.code(), e)
    } catch (e: java.io.IOException) {
        DyResult.Error("网络连接失败，请检查网络后重试", cause = e)
    } catch (e: CancellationException) {
        throw e
    } catch (e: Throwable) {
        DyResult.Error(e.message?.takeIf { it.isNotBlank() } ?: "出错了，请稍后再试", cause = e)
    }

    /**
     * Clears only the local store; no logout request is sent to the server. Afterwards the token
     * flows emit whatever TokenStore reports once cleared.
     */
    suspend fun logout() { tokenStore.clear() }

    suspend fun saveExamType(examType: String) {
        // This is written independently of login data and can be saved whether or not a session
        // exists.
        tokenStore.saveExamType(examType)
    }

    private suspend fun persistLogin(r: LoginResponse) {
        // user may be null. Every user-derived field is then passed as null, while both tokens are
        // still saved.
        val u = r.user
        // The id is stored as text: an id of 42 becomes "42", which is the form currentUserId
        // exposes.
        tokenStore.save(
            accessToken = r.accessToken,
            refreshToken = r.refreshToken,
            userId = u?.id?.toString(),
            userName = u?.name,
            email = u?.email,
            phone = u?.phone,
            userSequence = u?.userSequence
        )
    }
}
