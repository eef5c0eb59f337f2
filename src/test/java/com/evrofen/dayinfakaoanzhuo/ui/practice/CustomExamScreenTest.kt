package com.evrofen.dayinfakaoanzhuo.ui.practice

import org.junit.Assert.assertEquals
import org.junit.Test

/** The custom mock exam (ui/exam/CustomExamScreen), reached from the practice hub. */
class CustomExamScreenTest : PracticeAppTest() {
    /** Source 收藏 with no favourites says so; 随机 over one subject starts a round of that subject's questions. */
    @Test
    fun aScopeAndASourceMakeTheRound() {
        openHub()
        clickText("自定义模考")
        clickText("民法")
        clickText("收藏")
        clickText("开始模考")
        waitForText("还没有收藏题目，做题时点 ☆ 即可收藏。")
        back()

        clickText("随机")
        clickText("开始模考")
        val civil = bank.count { it.subject_id == 6 }
        waitForText("第 1 / $civil 题")
        assertEquals(6, shownQuestion().subject_id)
    }
}
