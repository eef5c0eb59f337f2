/*
 * Logs in as a new phone, opens 关于我们 from the 档案 tab, and waits for the mission and the contact
 * address.
 */
package com.evrofen.dayinfakaoanzhuo.ui.about

import com.evrofen.dayinfakaoanzhuo.testing.AppTest
import org.junit.Test

class AboutScreenTest : AppTest() {
    @Test
    fun aboutUsShowsTheMissionAndHowToReachUs() {
        logInWithNewPhone()
        openProfile()
        clickText("关于我们")
        waitForText("我们的使命")
        waitForText("info@lawprep.example")
    }
}
