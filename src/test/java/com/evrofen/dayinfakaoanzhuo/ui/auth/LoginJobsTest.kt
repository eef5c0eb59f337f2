/*
 * Drives the login screen of a freshly started, logged-out app. Each test either types straight
 * into the form or first prepares an account through AuthRepository over AppNetwork, then signs in
 * through the UI and waits for the 档案 tab of the main shell. SMS and email codes are read back
 * from the server with lastCode once the request has been sent. Each sign-in clicks the agreement
 * toggle before pressing its button.
 */
package com.evrofen.dayinfakaoanzhuo.ui.auth

import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import com.evrofen.dayinfakaoanzhuo.core.DyResult
import com.evrofen.dayinfakaoanzhuo.testing.AppNetwork
import com.evrofen.dayinfakaoanzhuo.testing.AppTest
import com.evrofen.dayinfakaoanzhuo.testing.TestBackend
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test

/** Signing in through the login screen (SMS code, passwords, Alipay), and its refusals. */
class LoginJobsTest : AppTest() {
    /**
     * The first toggleable node on the login screen is taken as the agreement checkbox. A second
     * click would untick it, so each test calls this once.
     */
    private fun agree() = compose.onAllNodes(isToggleable())[0].performClick()

    /**
     * Types [phone], asks for a code, and polls until the server has recorded one, since sending
     * goes over real HTTP. Returns that code for the caller to type.
     */
    private fun sendPhoneCode(phone: String): String {
        waitForText("手机验证码")
        typeInto("手机号", phone)
        clickText("获取验证码")
        waitFor("the SMS code") { server.lastCode(phone) != null }
        return server.lastCode(phone)!!
    }

    @Test
    fun anUnknownPhoneLogsInWithItsSmsCodeAndGetsTheNewAccountNotice() {
        val phone = TestBackend.newPhone()
        typeInto("验证码", sendPhoneCode(phone))
        agree()
        clickText("登录")
        waitForText("检测到你是新用户", substring = true)
        clickText("我知道了")
        waitForText("档案")
    }

    @Test
    fun aPhoneLogsInWithItsPassword() {
        val phone = TestBackend.newPhone()
        // The repository works over the app's token store on the same context. Inside run,
        // sendPhoneCode resolves to the repository's method, the innermost receiver, not this
        // class's UI helper. The closing logout leaves the account with a password set and no
        // session.
        AppNetwork(ApplicationProvider.getApplicationContext()).auth.run {
            runBlocking { sendPhoneCode(phone); phoneCodeLogin(phone, server.lastCode(phone)!!); setPhonePassword("phone-pass-1"); logout() }
        }
        clickText("手机密码")
        typeInto("手机号", phone)
        typeInto("密码", "phone-pass-1")
        agree()
        clickText("登录")
        waitForText("档案")
    }

    @Test
    fun anEmailLogsInWithItsPassword() {
        val email = TestBackend.newEmail()
        AppNetwork(ApplicationProvider.getApplicationContext()).auth.run {
            // Registers the email over the repository, using the code the server recorded for it,
            // then logs out so the UI sign-in starts signed out.
            runBlocking { sendEmailRegisterCode(email, "email-pass-1"); register(email, "email-pass-1", server.lastCode(email)!!); logout() }
        }
        clickText("邮箱密码")
        typeInto("邮箱", email)
        typeInto("密码", "email-pass-1")
        agree()
        clickText("登录")
        waitForText("档案")
    }

    @Test
    fun alipaySignInTakesTheServersAuthInfoToTheSdkWhichSaysWhyItStops() {
        waitForText("支付宝登录")
        agree()
        clickText("支付宝登录")
        // The real SDK with no Alipay app here: its answer is shown and the user stays on login.
        waitForText("支付宝授权失败", substring = true, timeoutMs = 30_000)
        waitForText("手机验证码")
        // The auth code Alipay would hand back is exchanged by the app's repository.
        val r = runBlocking { AppNetwork(ApplicationProvider.getApplicationContext()).auth.alipayLogin("ali-" + System.nanoTime()) }
        assertEquals("支付宝用户", (r as DyResult.Success).data.user?.name)
    }

    @Test
    fun aWrongCodeAndAnEmptyFieldAreRefusedWithTheirMessages() {
        waitForText("手机验证码")
        agree()
        clickText("登录")
        // An empty phone number and code are refused with this message.
        waitForText("请输入手机号与 6 位验证码")

        val code = sendPhoneCode(TestBackend.newPhone())
        // Picks a code sure to differ from the real one: if the server sent 000000 the test types
        // 111111, otherwise it types 000000.
        typeInto("验证码", if (code == "000000") "111111" else "000000")
        clickText("登录")
        waitForText("验证码错误")
    }
}
