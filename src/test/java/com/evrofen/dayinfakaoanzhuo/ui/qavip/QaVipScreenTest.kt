/*
 * Checks that choosing the yearly 答疑会员 plan and tapping 立即开通 opens the purchase page, recognised
 * by its 智能学习课程 text.
 */
package com.evrofen.dayinfakaoanzhuo.ui.qavip

import com.evrofen.dayinfakaoanzhuo.testing.AppTest
import org.junit.Test

class QaVipScreenTest : AppTest() {
    @Test
    fun aPlanLeadsToThePurchasePage() {
        logInWithNewPhone()
        openProfile()
        clickText("答疑会员")
        clickText("年度会员")
        clickText("立即开通")
        waitForText("智能学习课程")
    }
}
