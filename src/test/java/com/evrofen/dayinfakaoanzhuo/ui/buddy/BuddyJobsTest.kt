package com.evrofen.dayinfakaoanzhuo.ui.buddy

import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performClick
import com.evrofen.dayinfakaoanzhuo.testing.AppTest
import com.evrofen.dayinfakaoanzhuo.testing.StubUser
import com.evrofen.dayinfakaoanzhuo.wxapi.WXEntryActivity
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.annotation.Config

/**
 * 研友 (home, profile, a buddy's page, chat) from MainActivity, and the buddy
 * rules. The other buddies are other accounts on the server, made over plain HTTP (StubUser).
 */
// WeChat sign-in (job 1) hands WeChat's answer to WXEntryActivity: the SDK's classes need instrumenting.
@Config(instrumentedPackages = ["com.tencent.mm.opensdk"])
class BuddyJobsTest : AppTest() {
    private fun gone(text: String, substring: Boolean = false) =
        waitFor("\"$text\" gone") { compose.onAllNodesWithText(text, substring).fetchSemanticsNodes().isEmpty() }

    // The server lives as long as the test run: each test's buddies have names of their own, and a
    // city of their own, which puts them first in each other's matches (100 against 90 for the rest).
    private val n = System.nanoTime() % 100_000
    private val city = "城$n"
    private val myName = "小明$n"
    private val buddyName = "100%上岸+阿强$n"  // the chat's title shows it as written

    /** Logs in with a new phone, with the buddy profile [myName] (made on the server); returns that session. */
    private fun logInWithAProfile(): StubUser {
        val phone = logInWithNewPhone()
        return StubUser.phone(phone).apply { profile(myName, city = city) }
    }

    /** Another account with the buddy profile [buddyName]. */
    private fun aBuddy() = StubUser.newUser().apply { profile(buddyName, city = city) }

    private fun openBuddies() {
        openProfile()
        clickText("研友")
    }

    @Test
    fun homeShowsMyWeChatBindingWhichUnbindsAndTheMatches() {
        val code = "wx-" + System.nanoTime()
        StubUser.wechat(code).profile(myName, city = city)
        aBuddy()
        waitForText("微信登录")
        val entry = Robolectric.buildActivity(WXEntryActivity::class.java).create().get()
        entry.onResp(SendAuth.Resp().apply { errCode = BaseResp.ErrCode.ERR_OK; this.code = code })
        waitForText("档案")
        openBuddies()
        waitForText("已绑定微信")
        // Same exam type, year, stage, hours, style and city: 35 + 20 + 15 + 15 + 5 + 10.
        waitForText(buddyName)
        waitForText("匹配度 100 · 高")
        clickText("解除绑定")
        waitForText("未绑定微信")
    }

    @Test
    fun aNewUserPassesTheGateByFillingTheProfileAndAgreeing() {
        logInWithNewPhone()
        openBuddies()
        clickText("填写资料")
        typeInto("昵称", myName)
        clickText("主观题")
        clickText("同意声明并保存")
        waitForText("编辑资料")
        waitForText(myName)
        waitForText("为你匹配")
    }

    // A Compose dialog holding a text field never idles under Robolectric in a window wider than
    // 320dp (robolectric/robolectric#8460): the report dialog is tried at that width.
    @Test
    @Config(qualifiers = "w320dp-h760dp")
    fun aBuddysPageReportsWithAReasonAndOpensTheChat() {
        logInWithAProfile()
        aBuddy()
        openBuddies()
        clickText(buddyName)
        waitForText("研友主页")
        compose.onNodeWithContentDescription("更多").performClick()
        clickText("举报")
        typeInto("举报原因", "发广告")
        clickText("提交")
        waitForText("举报已提交，我们会尽快处理")
        clickText("发私信")
        waitForText("说点什么…")
        node(buddyName)
    }

    @Test
    fun theChatLoadsTheThreadAndSends() {
        val me = logInWithAProfile()
        val other = aBuddy()
        val myId = me.idAsSeenBy(other, myName)
        other.message(myId, "一起刷题吗？")
        openBuddies()
        clickText("一起刷题吗？")
        typeInto("说点什么…", "好啊，每天两小时")
        clickText("发送")
        waitForText("好啊，每天两小时")
        val thread = other.get("ios-api/buddy/messages/$myId") as List<*>
        assertEquals(listOf("一起刷题吗？", "好啊，每天两小时"), thread.map { (it as Map<*, *>)["content"] })
    }

    @Test
    fun aSentMessageRaisesTheUnreadCountAndReadingClearsIt() {
        val me = logInWithAProfile()
        val other = aBuddy()
        val myId = me.idAsSeenBy(other, myName)
        other.message(myId, "在吗")
        other.message(myId, "明天一起背法条")
        openBuddies()
        waitForText("私信（2 条未读）")
        clickText("明天一起背法条")
        waitForText("在吗")
        pressBack()
        waitForText("私信")
        gone("未读", substring = true)
    }

    @Test
    fun aBlockedUserLeavesTheMatchesAndCantMessage() {
        val me = logInWithAProfile()
        val other = aBuddy()
        val (myId, otherId) = me.idAsSeenBy(other, myName) to other.idAsSeenBy(me, buddyName)
        openBuddies()
        clickText(buddyName)
        compose.onNodeWithContentDescription("更多").performClick()
        clickText("屏蔽")
        clickText("屏蔽")  // the dialog's confirm
        waitForText("已屏蔽该用户")
        assertTrue(compose.onAllNodesWithText("发私信").fetchSemanticsNodes().isEmpty())
        pressBack()
        waitForText("为你匹配")
        gone(buddyName)
        assertEquals(403 to "对方已设置不接收你的消息", other.message(myId, "在吗").let { it.first to it.second["message"] })
        assertEquals(403 to "你已屏蔽对方，无法发送消息", me.message(otherId, "在吗").let { it.first to it.second["message"] })
    }
}
