package com.evrofen.dayinfakaoanzhuo.ui.practice

import org.junit.Assert.assertTrue
import org.junit.Test

/** The objective mock exam (ui/exam/ObjectiveMockExamScreen), reached from the practice hub. */
class ObjectiveMockExamScreenTest : PracticeAppTest() {
    /** 卷二 draws only from the paper's subjects (5–8 in the seeded catalogue), all of them when fewer than asked. */
    @Test
    fun aPaperTwoMockHoldsPaperTwoQuestions() {
        openHub()
        clickText("客观题模考")
        clickText("卷二")
        clickText("开始模考")
        val paperTwo = bank.count { it.subject_id in 5..8 }
        waitForText("第 1 / $paperTwo 题")
        waitForText("本轮共 $paperTwo 题（符合条件的题目不足 50 题）")
        assertTrue(shownQuestion().subject_id in 5..8)
    }
}
