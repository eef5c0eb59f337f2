package com.evrofen.dayinfakaoanzhuo.ui.practice

import androidx.compose.ui.test.onAllNodesWithContentDescription
import org.junit.Test

class QuestionListScreensTest : PracticeAppTest() {
    /**
     * The wrong list starts empty with its message; a wrong answer lands in it, a review answered
     * right takes it out and into the correct list; a favourite shows in the favourite list.
     */
    @Test
    fun aWrongAnswerIsListedReviewedRightAndLeavesTheList() {
        openHub()
        clickText("错题本")
        waitForText("这里还没有错题记录，先去做题吧～")
        back()

        clickText("智能训练")
        val q = shownQuestion()
        answer(q, right = false)
        clickDescription("收藏")
        waitFor("the star on") { compose.onAllNodesWithContentDescription("取消收藏").fetchSemanticsNodes().isNotEmpty() }
        back()

        clickText("错题本")
        waitForText("共 1 题")
        clickText(q.question!!, substring = true)
        waitForText("回顾 1 / 1 题")
        answer(q, right = true)
        back()
        waitForText("这里还没有错题记录，先去做题吧～")
        back()

        clickText("做对的题")
        waitForText(q.question!!, substring = true)
        back()
        clickText("我的收藏")
        waitForText(q.question!!, substring = true)
    }
}
