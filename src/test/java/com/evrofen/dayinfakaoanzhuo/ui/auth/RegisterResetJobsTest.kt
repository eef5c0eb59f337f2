/*
 * Covers the email account paths on the logged-out login screen: registering through the form with
 * the code the server records, and resetting the password of an account prepared through
 * AuthRepository. The reset test checks the new-password length rule through the submit button's
 * enabled state. It then proves the new password with an emailLogin over the repository.
 */
package com.evrofen.dayinfakaoanzhuo.ui.auth

import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import com.evrofen.dayinfakaoanzhuo.core.DyResult
import com.evrofen.dayinfakaoanzhuo.testing.AppNetwork
import com.evrofen.dayinfakaoanzhuo.testing.AppTest
import com.evrofen.dayinfakaoanzhuo.testing.TestBackend
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.junit.Test

/** Register by email, reset a forgotten password. */
class RegisterResetJobsTest : AppTest() {
    @Test
    fun registersWithAnEmailedCodeAndIsLoggedIn() {
        val email = TestBackend.newEmail()
        clickText("没有账号？立即注册")
        typeInto("邮箱", email)
        typeInto("密码（6 位以上）", "reg-pass-1")
        typeInto("确认密码", "reg-pass-1")
        clickText("获取验证码")
        waitFor("the emailed code") { server.lastCode(email) != null }
        typeInto("邮箱验证码（6 位）", server.lastCode(email)!!)
        // The first toggleable node is the agreement on the register form.
        compose.onAllNodes(isToggleable())[0].performClick()
        clickText("完成注册")
        waitForText("档案")
    }

    @Test
    fun resetsAForgottenPasswordWithAnEmailedCode() {
        val email = TestBackend.newEmail()
        val auth = AppNetwork(ApplicationProvider.getApplicationContext()).auth
        runBlocking { auth.sendEmailRegisterCode(email, "old-pass-1"); auth.register(email, "old-pass-1", server.lastCode(email)!!); auth.logout() }

        clickText("忘记密码？")
        typeInto("邮箱", email)
        // Kept before sending, so the wait below can tell the reset code from the registration
        // code still on record.
        val registerCode = server.lastCode(email)
        clickText("发送重置码")
        waitFor("the reset code") { server.lastCode(email) != registerCode }
        typeInto("6 位重置码", server.lastCode(email)!!)
        // A new password under 8 characters is refused: the button stays off.
        typeInto("新密码（8 位以上）", "short7x")
        typeInto("再次输入新密码", "short7x")
        // Matching on both text and a click action singles out the button among the nodes showing
        // 重置密码.
        val submit = compose.onNode(hasText("重置密码") and hasClickAction())
        submit.assertIsNotEnabled()

        // performTextInput adds to what is already typed, so both fields now read short7x9. At
        // eight characters, that enables the button.
        typeInto("新密码（8 位以上）", "9")
        typeInto("再次输入新密码", "9")
        submit.assertIsEnabled().performClick()
        waitForText("密码已重置，请重新登录")
        assertTrue(runBlocking { auth.emailLogin(email, "short7x9") } is DyResult.Success)
    }
}
