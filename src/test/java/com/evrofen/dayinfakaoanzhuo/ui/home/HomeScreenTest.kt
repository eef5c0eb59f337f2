package com.evrofen.dayinfakaoanzhuo.ui.home

import com.evrofen.dayinfakaoanzhuo.testing.AppTest
import org.junit.Test

class HomeScreenTest : AppTest() {
    @Test
    fun theHomeTabShowsGreetingQuoteSubjectsMembershipAndPlan() {
        val phone = logInWithNewPhone()
        waitForText("你好，用户${phone.takeLast(4)}")
        waitForText("每日法言")
        waitForText("刑法")
        waitForText("未开通")
        waitForText("还没有学习计划，去制定一个")
    }
}
