package com.evrofen.dayinfakaoanzhuo.wxapi

import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.performClick
import com.evrofen.dayinfakaoanzhuo.testing.AppTest
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.annotation.Config

/** WeChat sign-in, with WeChat's answer handed to WXEntryActivity as the WeChat app would. */
// The SDK's classes carry no stack map frames (version 51): loaded as they are they fail the JVM's
// verifier; instrumented by Robolectric they are rewritten with frames.
@Config(instrumentedPackages = ["com.tencent.mm.opensdk"])
class WeChatLoginTest : AppTest() {
    @Test
    fun weChatsAuthCodeLogsIn() {
        waitForText("微信登录")
        compose.onAllNodes(isToggleable())[0].performClick()
        clickText("微信登录")
        // The WeChat app is not here: the screen says so, as the code does.
        waitForText("未检测到微信 APP，请先安装微信")

        val entry = Robolectric.buildActivity(WXEntryActivity::class.java).create().get()
        entry.onResp(SendAuth.Resp().apply { errCode = BaseResp.ErrCode.ERR_OK; code = "wx-" + System.nanoTime() })
        waitForText("档案")
    }
}
