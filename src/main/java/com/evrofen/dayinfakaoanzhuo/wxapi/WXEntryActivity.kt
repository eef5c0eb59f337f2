/*
 * Receives WeChat SDK callback intents and turns an authorization response into a result emitted
 * on WeChatAuth's code flow. A first launch and a new intent both go to handleIntent, which
 * dispatches to onResp. Every response finishes the activity, including a null one or one that is
 * not an authorization.
 */
package com.evrofen.dayinfakaoanzhuo.wxapi

import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.evrofen.dayinfakaoanzhuo.core.WeChatAuth
import kotlinx.coroutines.runBlocking

/**
 * 微信登录回调入口。
 * 官方授权流程完成后，微信会将用户重定向到 WXEntryActivity 中（类名为 WXEntryActivity），
 * 因此必须包含此 Activity，并在 onResp 中用 BaseResp.type 区分是否是授权回调再取 code。
 */
class WXEntryActivity : ComponentActivity(), IWXAPIEventHandler {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        WeChatAuth.ensureRegistered(this).handleIntent(intent, this)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Replaces the stored intent so later reads of intent see this callback rather than the
        // launch one.
        setIntent(intent)
        WeChatAuth.ensureRegistered(this).handleIntent(intent, this)
    }

    override fun onReq(req: BaseReq?) {
        // no-op
    }

    override fun onResp(resp: BaseResp?) {
        if (resp == null) {
            finish(); return
        }
        if (resp.type == ConstantsAPI.COMMAND_SENDAUTH) {
            val wxResp = resp as? SendAuth.Resp
            val result = when (resp.errCode) {
                // If the response is not a SendAuth.Resp or has no code, Success carries an empty
                // string.
                BaseResp.ErrCode.ERR_OK -> WeChatAuth.WxResult.Success(wxResp?.code.orEmpty())
                BaseResp.ErrCode.ERR_USER_CANCEL -> WeChatAuth.WxResult.UserCancel
                BaseResp.ErrCode.ERR_AUTH_DENIED -> WeChatAuth.WxResult.Failure("用户拒绝了授权")
                else -> WeChatAuth.WxResult.Failure(resp.errStr ?: "微信授权失败")
            }
            // Blocks the calling thread until emit returns, so the result is handed off before
            // finish runs.
            runBlocking { WeChatAuth.authCodeFlow.emit(result) }
        }
        finish()
    }
}
