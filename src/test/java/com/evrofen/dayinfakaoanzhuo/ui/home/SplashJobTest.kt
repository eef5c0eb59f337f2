package com.evrofen.dayinfakaoanzhuo.ui.home

import androidx.compose.ui.test.onAllNodesWithText
import androidx.test.core.app.ApplicationProvider
import com.evrofen.dayinfakaoanzhuo.data.local.TokenStore
import com.evrofen.dayinfakaoanzhuo.testing.AppNetwork
import com.evrofen.dayinfakaoanzhuo.testing.AppTest
import com.evrofen.dayinfakaoanzhuo.testing.TestBackend
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.junit.Test

/** A cold start with a stored session the server accepts goes straight to main. */
class SplashJobTest : AppTest() {
    // Stored before the activity starts (the rule launches it after the test object is built).
    init {
        val phone = TestBackend.newPhone()
        AppNetwork(ApplicationProvider.getApplicationContext()).auth.run {
            runBlocking { sendPhoneCode(phone); phoneCodeLogin(phone, server.lastCode(phone)!!) }
        }
    }

    @Test
    fun aStoredSessionGoesToMain() {
        waitForText("档案")
        assertTrue(compose.onAllNodesWithText("手机验证码").fetchSemanticsNodes().isEmpty())
    }
}

/** The rule: a stored session the server refuses sends the splash to login. */
class SplashRefusedSessionTest : AppTest() {
    init {
        runBlocking { TokenStore(ApplicationProvider.getApplicationContext()).save("refused-access", "refused-refresh") }
    }

    @Test
    fun aRefusedSessionGoesToLogin() {
        waitForText("手机验证码")
    }
}
