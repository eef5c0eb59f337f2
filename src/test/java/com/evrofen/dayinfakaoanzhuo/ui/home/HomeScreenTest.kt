/*
 * Checks the home tab for a fresh user. It then records one right answer and a paid course, and
 * checks that both show once the tab is shown again.
 */
package com.evrofen.dayinfakaoanzhuo.ui.home

import com.evrofen.dayinfakaoanzhuo.testing.AppTest
import com.evrofen.dayinfakaoanzhuo.ui.quiz.AppAnswers
import com.evrofen.dayinfakaoanzhuo.ui.study.buyAsUser
import org.junit.Test

class HomeScreenTest : AppTest() {
    @Test
    fun theHomeTabShowsGreetingQuoteSubjectsMembershipAndPlan() {
        val phone = logInWithNewPhone()
        // The greeting is built from the last four digits of the logged-in phone.
        waitForText("你好，用户${phone.takeLast(4)}")
        waitForText("每日法言")
        waitForText("刑法")
        waitForText("未开通")
        waitForText("还没有学习计划，去制定一个")
        // An answer and a paid course show once the tab is shown again.
        AppAnswers().run { answer(questions(1).first(), right = true) }
        buyAsUser("""{"courseId":201}""")
        // Leaving for 题库 and coming back makes the home tab show again, picking up the new
        // membership and answer.
        clickText("题库")
        clickText("主页")
        waitForText("客观题会员")
        // The single answer was right, so the rate is expected to read 100%.
        waitForText("100%")
    }
}
