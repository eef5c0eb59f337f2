/*
 * Tests the study plan through the UI, against a plan saved by the API or made by the
 * questionnaire. It also tests the reschedule rule through the API alone. planBody builds the
 * save-exam-plan body that both use. It counts the study days from its two dates, so a plan from
 * 10 days ago to 70 days ahead has 80 days.
 */
package com.evrofen.dayinfakaoanzhuo.ui.study

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.performScrollToNode
import com.evrofen.dayinfakaoanzhuo.testing.AppNetwork
import com.evrofen.dayinfakaoanzhuo.testing.AppTest
import com.evrofen.dayinfakaoanzhuo.testing.StubUser
import java.time.LocalDate
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** A plan as save-exam-plan takes it: studying from [start] to the exam on [exam]. */
internal fun planBody(start: LocalDate, exam: LocalDate): Map<String, Any> = mapOf(
    "examType" to "客观题", "startDate" to start.toString(), "examDate" to exam.toString(),
    "totalStudyDays" to (exam.toEpochDay() - start.toEpochDay()).toInt(),
    "questionnaireData" to mapOf("examSessionLabel" to "${exam.year}年${exam.monthValue}月", "dailyHoursLabel" to "4-5 小时"),
)

/** The study plan (学习 → 学习节奏) and the questionnaire that makes it. */
class StudyPlanTest : AppTest() {
    /** Scrolls the plan's list to [text], once the (re)loaded plan holds it. */
    private fun scrollTo(text: String) = waitFor("\"$text\" in the plan") {
        // runCatching turns a failed scroll, with no list yet or the text not in it, into false.
        // waitFor then keeps retrying until the reloaded plan holds the text.
        runCatching { compose.onAllNodes(hasScrollToNodeAction())[0].performScrollToNode(hasText(text)) }.isSuccess
    }

    @Test
    fun thePlanCountsDownReschedulesMovesAndMarksCards() {
        val phone = logInWithNewPhone()
        val today = LocalDate.now()
        // The plan starts 10 days back, so some past cards are overdue, and it ends 70 days ahead,
        // which is the countdown checked next.
        runBlocking { StubUser.phone(phone).api().saveExamPlan(planBody(today.minusDays(10), today.plusDays(70))) }
        clickText("学习")
        clickText("学习节奏")
        waitForText("距考试还有 70 天")
        waitForText("逾期未完成", substring = true)
        clickText("一键智能重排")
        waitForText("已重新铺排", substring = true)
        scrollTo("顺延")
        clickText("顺延")  // today's card moves to tomorrow
        // Today's date is now empty after its only card moved.
        waitForText("这一天没有安排")
        // Picks tomorrow by its day-of-month number, where the moved card now sits; marking it 完成
        // turns the button to 取消.
        clickText(today.plusDays(1).dayOfMonth.toString())
        scrollTo("完成")
        clickText("完成")
        waitForText("取消")
    }

    @Test
    fun theQuestionnaireMakesThePlanShownOnReturn() {
        logInWithNewPhone()
        buyAsUser("""{"courseId":303}""")  // 主客一体: the check-in opens for either exam
        clickText("学习")
        waitForText("还没有学习计划，填写问卷后自动生成每日卡片")
        clickText("学习节奏")
        clickText("填写问卷，生成计划")
        waitForText("你准备参加哪个科目的考试？")
        clickText("主观题")
        // Seven 下一步 clicks pass the remaining pages without changing their answers.
        repeat(7) { clickText("下一步") }
        clickText("完成并生成计划")
        waitForText("距考试还有", substring = true)
        waitForText("问卷概要")
        waitForText("主观题")
        pressBack()
        waitForText("刑法 · 犯罪构成")  // the check-in's first card, today
        clickText("主页")
        waitForText("主观题 · 共", substring = true)
    }
}

/** The study plan's rules, through the app's API against the replacement server. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class StudyPlanRulesTest {
    private val net = AppNetwork(ApplicationProvider.getApplicationContext())

    @Test
    fun reschedulingMovesEveryOverdueCardToADayFromToday() = runBlocking {
        net.logInNewPhone()
        val today = LocalDate.now()
        net.api.saveExamPlan(planBody(today.minusDays(30), today.plusDays(30)))
        // Reads from 90 days back to 30 ahead, which covers the whole plan, and flattens it to
        // (day, card) pairs.
        fun plan() = runBlocking { net.api.userStudyPlan(today.minusDays(90).toString(), today.plusDays(30).toString()) }
            .studyPlan!!.flatMap { (day, cards) -> cards.map { LocalDate.parse(day) to it } }
        val before = plan()
        // Overdue means a day before today and a card not marked done; a null isCompleted counts
        // as not done.
        val overdue = before.count { (day, card) -> day.isBefore(today) && card.isCompleted != true }
        assertTrue(overdue > 0)

        assertEquals(overdue, net.api.rescheduleStudyPlan().moved)
        val after = plan()
        assertTrue(after.none { (day, card) -> day.isBefore(today) && card.isCompleted != true })
        // No card is lost or added: the same ids come back before and after, and only their days
        // change.
        assertEquals(before.map { it.second.id }.sorted(), after.map { it.second.id }.sorted())
    }
}
