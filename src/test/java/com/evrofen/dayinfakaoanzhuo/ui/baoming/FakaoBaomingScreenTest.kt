/*
 * Follows 档案 to the 法考 registration guide, checks its conditions and dates, then opens the
 * eligibility check at its first question.
 */
package com.evrofen.dayinfakaoanzhuo.ui.baoming

import com.evrofen.dayinfakaoanzhuo.testing.AppTest
import org.junit.Test

class FakaoBaomingScreenTest : AppTest() {
    @Test
    fun theGuideShowsTheConditionsAndDatesAndOpensTheEligibilityCheck() {
        logInWithNewPhone()
        openProfile()
        clickText("法考报名指南")
        waitForText("报名资格")
        node("具有完全民事行为能力")
        node("客观题：每年 9 月第三个周末")
        clickText("查询报名资格")
        waitForText("第 1 / 6 题")
    }
}
