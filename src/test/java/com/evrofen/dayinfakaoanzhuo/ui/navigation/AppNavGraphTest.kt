/*
 * Covers navigation rules. An expired session ends on login with nothing behind it, back from a
 * profile screen returns to the profile, and a forced update's dialog cannot be dismissed.
 * ForcedUpdateTest publishes its release in init, before the activity starts, and restores the
 * seeded release after each test so other tests do not see it.
 */
package com.evrofen.dayinfakaoanzhuo.ui.navigation

import androidx.compose.ui.test.onAllNodesWithText
import com.evrofen.dayinfakaoanzhuo.testing.AppTest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowToast

class AppNavGraphTest : AppTest() {
    @Test
    fun anExpiredSessionReturnsToLoginWithNoWayBack() {
        logInWithNewPhone()
        // Revoking every token makes both the next authenticated request and the token refresh
        // fail.
        server.revokeAllTokens()
        clickText("档案")  // the profile tab asks for the account: refused, and so is the refresh
        waitForText("手机验证码")
        assertEquals("登录已过期，请重新登录", ShadowToast.getTextOfLatestToast())
        // Back from login finishes the activity, so no earlier screen was left beneath it.
        pressBack()
        compose.activityRule.scenario.onActivity { assertTrue(it.isFinishing) }
    }

    @Test
    fun backFromAScreenReturnsWhereTheUserCameFrom() {
        logInWithNewPhone()
        openProfile()
        clickText("设置")
        waitForText("清除图片缓存")
        pressBack()
        waitForText("购买课程")
        assertTrue(compose.onAllNodesWithText("清除图片缓存").fetchSemanticsNodes().isEmpty())
    }
}

class ForcedUpdateTest : AppTest() {
    init {
        server.publishAndroidRelease(mapOf(
            "versionCode" to 9, "versionName" to "1.0.9", "apkUrl" to "http://127.0.0.1/dayinfakao.apk",
            "forceUpdate" to true, "minVersionCode" to 9, "changelog" to "重要的安全更新",
        ))
    }

    @After
    fun backToTheSeededRelease() = server.publishAndroidRelease(null)

    @Test
    fun aForcedUpdateCannotBeDismissed() {
        waitForText("发现新版本 v1.0.9")
        assertTrue(compose.onAllNodesWithText("以后再说").fetchSemanticsNodes().isEmpty())
        // This presses back without failing if the activity closes; the update dialog must still
        // show afterwards.
        androidx.test.espresso.Espresso.pressBackUnconditionally()
        waitForText("立即更新")
    }
}
