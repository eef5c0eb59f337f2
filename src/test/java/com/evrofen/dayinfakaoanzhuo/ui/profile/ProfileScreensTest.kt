/*
 * Drives the profile tab's screens through AppTest's helpers, each test starting from a fresh
 * phone login. Each test then checks either the text on screen or what the server recorded.
 * Feedback and support tickets are read back from server.submittedFeedback(). The tests poll that
 * list with waitFor because the submit finishes after the click returns. The empty-feedback test
 * compares the list's size before and after instead.
 */
package com.evrofen.dayinfakaoanzhuo.ui.profile

import androidx.compose.ui.test.assertIsNotEnabled
import com.evrofen.dayinfakaoanzhuo.data.remote.dto.PhonePasswordLoginRequest
import com.evrofen.dayinfakaoanzhuo.testing.AppTest
import com.evrofen.dayinfakaoanzhuo.testing.StubUser
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** The profile tab and the pages it opens: settings, feedback, customer support. */
class ProfileScreensTest : AppTest() {
    @Test
    fun theProfileTabShowsMyAccountAndLogsOut() {
        val phone = logInWithNewPhone()
        openProfile()
        // The display name is 用户 plus the phone's last four digits, so 13800001234 gives 用户1234.
        waitForText("用户${phone.takeLast(4)}")
        waitForText("手机：$phone")
        clickText("退出登录")
        // Logging out lands on the login screen, recognised by its 手机验证码 text.
        waitForText("手机验证码")
    }

    @Test
    fun settingsClearTheCacheAndSetAPasswordThatSignsIn() {
        val phone = logInWithNewPhone()
        openProfile()
        clickText("设置")
        clickText("设置登录密码")
        typeInto("新密码（至少 6 位）", "secret123")
        clickText("保存")
        waitForText("密码设置成功")
        StubUser.phonePassword(phone, "secret123")  // the new password signs in
        compose.mainClock.advanceTimeBy(5_000)  // the snackbar's time runs on the test clock
        clickText("清除图片缓存")
        waitForText("缓存已清除")
    }

    @Test
    fun feedbackReachesTheServer() {
        logInWithNewPhone()
        openProfile()
        clickText("意见反馈")
        typeInto("反馈内容", "民法第 3 题的解析有误")
        typeInto("联系邮箱（选填）", "me@test.local")
        clickText("提交反馈")
        waitFor("the feedback") { server.submittedFeedback().any { it["content"] == "民法第 3 题的解析有误" } }
        // Once the content has arrived, the newest entry is taken as this submission; its title is
        // set by the app, not typed.
        val sent = server.submittedFeedback().last()
        assertEquals("用户反馈", sent["title"])
        assertEquals("me@test.local", sent["contact"])
    }

    @Test
    fun customerSupportAnswersAQuestionAndTakesATicket() {
        logInWithNewPhone()
        openProfile()
        clickText("客服中心")
        clickText("怎样用密码登录？")
        // The chosen question's answer is long, so only the 设置登录密码 part of it is matched.
        waitForText("设置登录密码", substring = true)
        typeInto("问题描述", "付款后课程没有开通")
        clickText("提交工单")
        waitFor("the ticket") { server.submittedFeedback().any { it["title"] == "客服工单" && it["content"] == "付款后课程没有开通" } }
    }

    @Test
    fun deletingTheAccountEndsTheSession() {
        val phone = logInWithNewPhone()
        openProfile()
        clickText("设置")
        clickText("注销账号")
        clickText("确认注销")
        // Confirming the deletion signs out to the login screen, as logging out does.
        waitForText("手机验证码")
        // The account is gone: the same number signs up anew.
        assertTrue(StubUser.phone(phone).isNewUser)
    }

    @Test
    fun anEmptyFeedbackIsNotSent() {
        logInWithNewPhone()
        openProfile()
        clickText("意见反馈")
        // Counted before typing, so a refused submit shows up as an unchanged count.
        val before = server.submittedFeedback().size
        typeInto("反馈内容", "   ")
        // Whitespace-only content counts as empty, so the submit button is disabled.
        node("提交反馈").assertIsNotEnabled()
        // A click on the disabled button must send nothing either.
        clickText("提交反馈")
        assertEquals(before, server.submittedFeedback().size)
    }
}
