/*
 * Keeps one lazily registered WeChat API instance and starts WeChat login. ensureRegistered runs
 * before any API use, and isInstalled and requestAuth call it themselves. authCodeFlow is exposed
 * for authorization results, but nothing in this object emits to it.
 */
package com.evrofen.dayinfakaoanzhuo.core

import android.content.Context
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import kotlinx.coroutines.flow.MutableSharedFlow

object WeChatAuth {

    sealed interface WxResult {
        data class Success(val code: String) : WxResult
        data object UserCancel : WxResult
        data class Failure(val message: String) : WxResult
    }

    /** 微信授权回调结果 */
    val authCodeFlow = MutableSharedFlow<WxResult>(extraBufferCapacity = 4)

    private var wxApi: IWXAPI? = null

    fun ensureRegistered(context: Context): IWXAPI {
        // Later calls reuse the first instance, whatever context they pass.
        wxApi?.let { return it }
        val api = WXAPIFactory.createWXAPI(context.applicationContext, AuthConfig.WECHAT_APP_ID, true)
        api.registerApp(AuthConfig.WECHAT_APP_ID)
        wxApi = api
        return api
    }

    fun isInstalled(context: Context): Boolean = ensureRegistered(context).isWXAppInstalled

    /**
     * Returns false without sending when WeChat is unconfigured or not installed; otherwise it
     * returns sendReq's result.
     */
    fun requestAuth(context: Context): Boolean {
        if (!AuthConfig.isWeChatConfigured()) return false
        val api = ensureRegistered(context)
        if (!api.isWXAppInstalled) return false
        val req = SendAuth.Req().apply {
            scope = "snsapi_userinfo"
            // The state carries the current time in milliseconds.
            state = "dayinfakao_${System.currentTimeMillis()}"
        }
        return api.sendReq(req)
    }
}
