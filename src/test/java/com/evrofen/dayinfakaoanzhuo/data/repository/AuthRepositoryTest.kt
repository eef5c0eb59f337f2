/*
 * Runs the account flows of the AuthRepository that AppNetwork builds, each with a fresh phone or
 * email from TestBackend. The flows are phone-code login, password login, email registration and
 * login, a wrong code, and a password reset. The codes the server sends are read back with
 * lastCode, so each flow runs end to end.
 */
package com.evrofen.dayinfakaoanzhuo.data.repository

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.evrofen.dayinfakaoanzhuo.core.DyResult
import com.evrofen.dayinfakaoanzhuo.testing.AppNetwork
import com.evrofen.dayinfakaoanzhuo.testing.ok
import com.evrofen.dayinfakaoanzhuo.testing.TestBackend
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The account flows through the app's own AuthRepository against the replacement server. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AuthRepositoryTest {
    private val net = AppNetwork(ApplicationProvider.getApplicationContext())
    private val auth = net.auth
    private val server = TestBackend.server

    /**
     * Registration needs the code mailed for this email and password, so the code is requested
     * first and then read from the server.
     */
    private fun registered(email: String, password: String) = runBlocking {
        ok(auth.sendEmailRegisterCode(email, password))
        ok(auth.register(email, password, server.lastCode(email)!!))
    }

    @Test
    fun phoneAndCodeLogInCreatesAnAccountOnce() = runBlocking<Unit> {
        val phone = TestBackend.newPhone()
        ok(auth.sendPhoneCode(phone))
        val first = ok(auth.phoneCodeLogin(phone, server.lastCode(phone)!!))
        assertEquals(true, first.isNewUser)
        // The login also stores the session: the saved user id equals the returned id as text, and
        // an access token is present.
        assertEquals(first.user!!.id.toString(), auth.currentUserId.first())
        assertNotNull(auth.accessToken.first())

        ok(auth.sendPhoneCode(phone))
        val again = ok(auth.phoneCodeLogin(phone, server.lastCode(phone)!!))
        // A second login finds the same user, who is not flagged new. isNewUser may be null, hence
        // the == true.
        assertFalse(again.isNewUser == true)
        assertEquals(first.user!!.id, again.user!!.id)
    }

    @Test
    fun phoneAndPasswordLogInAfterSettingThePassword() = runBlocking<Unit> {
        val phone = TestBackend.newPhone()
        ok(auth.sendPhoneCode(phone))
        ok(auth.phoneCodeLogin(phone, server.lastCode(phone)!!))
        ok(auth.setPhonePassword("secret-pass"))
        // Logging out first means the password login cannot lean on the earlier session.
        auth.logout()

        ok(auth.phonePasswordLogin(phone, "secret-pass"))
        assertTrue(auth.validateSession() is DyResult.Success)
    }

    @Test
    fun registerWithTheEmailedCodeLogsInAndEmailLoginWorks() = runBlocking<Unit> {
        val email = TestBackend.newEmail()
        val reg = registered(email, "pass-1234")
        assertTrue(reg.success)
        assertEquals(email, reg.user!!.email)
        assertTrue(auth.validateSession() is DyResult.Success)
        auth.logout()

        assertEquals(reg.user!!.id, ok(auth.emailLogin(email, "pass-1234")).user!!.id)
        // A wrong password is refused with the server's message, carried into DyResult.Error.
        val wrong = auth.emailLogin(email, "not-the-password") as DyResult.Error
        assertEquals("邮箱或密码错误", wrong.message)
    }

    @Test
    fun aWrongCodeIsRefusedWithTheServersMessage() = runBlocking<Unit> {
        val phone = TestBackend.newPhone()
        ok(auth.sendPhoneCode(phone))
        // Picks a code that cannot match: 111111 if the sent code is 000000, otherwise 000000.
        val wrong = if (server.lastCode(phone) == "000000") "111111" else "000000"
        val refused = auth.phoneCodeLogin(phone, wrong) as DyResult.Error
        assertEquals("验证码错误", refused.message)
        assertEquals(400, refused.code)
    }

    @Test
    fun resetThePasswordWithTheEmailedCodeThenLogInWithTheNewOne() = runBlocking<Unit> {
        val email = TestBackend.newEmail()
        registered(email, "old-pass-1")
        auth.logout()

        ok(auth.sendResetCode(email))
        // The reset runs while logged out, using the emailed code.
        ok(auth.resetPassword(email, null, server.lastCode(email)!!, "new-pass-2"))

        // After the reset, the old password is refused and the new one logs in.
        assertTrue(auth.emailLogin(email, "old-pass-1") is DyResult.Error)
        ok(auth.emailLogin(email, "new-pass-2"))
    }
}
