/*
 * Runs the six-question eligibility check twice. The first set of answers is refused and shows
 * ways to qualify; the second passes and offers a study plan.
 */
package com.evrofen.dayinfakaoanzhuo.ui.legal

import com.evrofen.dayinfakaoanzhuo.testing.AppTest
import org.junit.Test

class LegalEligibilityScreenTest : AppTest() {
    /**
     * Clicks the options in order, waiting each time for the matching 第 n / 6 题 header so a click
     * never lands on the previous question.
     */
    private fun answer(vararg options: String) = options.forEachIndexed { i, o ->
        waitForText("第 ${i + 1} / 6 题")
        clickText(o)
    }

    @Test
    fun ineligibleAnswersAreRefusedWithWaysForwardAndEligibleOnesOfferNextSteps() {
        logInWithNewPhone()
        openProfile()
        clickText("法考报名指南")
        clickText("查询报名资格")
        waitForText("法考资格检测")

        // After 2018-04-28, 大专, not law, no law master, no experience, no relaxed region.
        answer("否", "大专", "否", "否", "否", "否")
        waitForText("暂不符合报考条件")
        node("获得报考资格的方式：")

        // 重新检测 starts again at question 1, which answer() waits for.
        clickText("重新检测")
        answer("否", "全日制本科", "是", "否", "否", "否")
        waitForText("恭喜！您符合报考条件")
        clickText("生成学习计划")
        waitForText("学习计划")
    }
}
