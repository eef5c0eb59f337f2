package com.evrofen.dayinfakaoanzhuo.testing

import android.os.Looper
import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.printToString
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ApplicationProvider
import com.evrofen.dayinfakaoanzhuo.MainActivity
import com.evrofen.dayinfakaoanzhuo.data.local.TokenStore
import com.evrofen.dayinfakaoanzhuo.stubs.StubServer
import kotlinx.coroutines.runBlocking
import org.junit.Rule
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/**
 * The app as a user starts it: MainActivity (splash first) over the Hilt graph of DyApp, against the
 * in-process replacement server. Every test starts logged out.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h760dp")
abstract class AppTest {
    /** Up, and the app's server setting pointing at it, before the activity starts. */
    protected val server: StubServer = TestBackend.server.also {
        runBlocking { TokenStore(ApplicationProvider.getApplicationContext()).clear() }
    }

    @get:Rule
    val compose = createAndroidComposeRule<MainActivity>()

    /**
     * Lets the app run (its main looper, the clock of its delays, real HTTP on other threads) until
     * [condition] holds. Compose's own waitUntil doesn't run Robolectric's main looper.
     */
    protected fun waitFor(what: String, timeoutMs: Long = 10_000, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            compose.waitForIdle()
            if (condition()) return
            if (System.currentTimeMillis() > end) {
                throw AssertionError("timed out waiting for $what; the screen:\n" + compose.onAllNodes(isRoot()).printToString(maxDepth = Int.MAX_VALUE))
            }
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        }
    }

    /** Waits until a node shows [text] (the app loads over real HTTP). */
    protected fun waitForText(text: String, substring: Boolean = false, timeoutMs: Long = 10_000) =
        waitFor("\"$text\"", timeoutMs) { compose.onAllNodesWithText(text, substring).fetchSemanticsNodes().isNotEmpty() }

    /** The first node showing [text], once there is one. */
    protected fun node(text: String, substring: Boolean = false): SemanticsNodeInteraction {
        waitForText(text, substring)
        return compose.onAllNodesWithText(text, substring)[0]
    }

    protected fun clickText(text: String, substring: Boolean = false) {
        node(text, substring).apply { runCatching { performScrollTo() } }.performClick()
        compose.waitForIdle()
    }

    /** The 档案 tab, once its account card has loaded (it grows then, and moves the entries below it). */
    protected fun openProfile() {
        clickText("档案")
        waitForText("学号：", substring = true)
    }

    /** The system back, as a user presses it. */
    protected fun pressBack() = compose.activityRule.scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }

    /** Types into the text field labelled [label]. */
    protected fun typeInto(label: String, text: String) {
        node(label).performTextInput(text)
    }

    /**
     * Logs in through the login screen with a new phone number and the SMS code the server
     * "sent" (a new account: its notice is acknowledged); ends on the main shell. Returns the phone
     * number.
     */
    protected fun logInWithNewPhone(): String {
        val phone = TestBackend.newPhone()
        waitForText("手机验证码")
        typeInto("手机号", phone)
        clickText("获取验证码")
        waitFor("the SMS code") { server.lastCode(phone) != null }
        typeInto("验证码", server.lastCode(phone)!!)
        compose.onAllNodes(isToggleable())[0].performClick()
        clickText("登录")
        clickText("我知道了")  // the new-account notice
        waitForText("档案")
        return phone
    }
}
