/*
 * Drives the study tab through the UI. callAsUser and buyAsUser from the same package do what the
 * screens can't, such as paying for a course or saving a plan. Each change is checked on screen or
 * on the server.
 */
package com.evrofen.dayinfakaoanzhuo.ui.study

import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.performClick
import com.evrofen.dayinfakaoanzhuo.testing.AppTest
import java.time.LocalDate
import org.junit.Assert.assertTrue
import org.junit.Test

/** The study tab: its home, the daily check-in, a subject's study cards and a card's detail. */
class StudyTabTest : AppTest() {
    /**
     * True when no node shows exactly this text; used to check that something has gone.
     */
    private fun absent(text: String) = compose.onAllNodesWithText(text).fetchSemanticsNodes().isEmpty()

    private fun openSubject(paper: String, subject: String) {
        clickText("学习")
        clickText("科目学习")
        clickText(paper)
        clickText(subject)
    }

    @Test
    fun thePaperChipsFilterTheSubjectsAndASubjectOpensItsCards() {
        logInWithNewPhone()
        clickText("学习")
        waitForText("智能学习")
        clickText("科目学习")
        waitForText("刑法")
        // Switching the paper chip to 卷二 must show 民法 and drop 刑法, a 卷一 subject.
        clickText("卷二")
        waitForText("民法")
        assertTrue(absent("刑法"))
        clickText("民法")
        waitForText("民事法律行为")
        waitForText("诉讼时效")
    }

    @Test
    fun theCheckInShowsTheWeekMarksACardAndReschedulesOverdueOnes() {
        logInWithNewPhone()
        clickText("学习")
        // Without a purchase the check-in shows only this prompt; buying course 201 opens the 客观题
        // check-in.
        waitForText("开通客观题课程后即可每日打卡")
        buyAsUser("""{"courseId":201}""")  // 客观题 全程班
        val today = LocalDate.now()
        // 20 chapters over 50 days from 10 days ago: four are overdue, 行政许可 falls on today.
        callAsUser("ios-api/save-exam-plan", """{"examType":"客观题","startDate":"${today.minusDays(10)}",
            "examDate":"${today.plusDays(40)}","totalStudyDays":50,"questionnaireData":{}}""")
        // Leaving the tab and coming back reloads it with the saved plan.
        clickText("题库")
        clickText("学习")
        waitForText("有 4 张卡片逾期未完成")
        waitForText("行政法与行政诉讼法 · 行政许可")
        clickText("完成")
        waitForText("取消")
        waitFor("the card done on the server") {
            // The completion must reach the server, not just the screen, so the card is read back
            // by id until is_completed is true.
            callAsUser("ios-api/api/study-cards/5").getJSONObject("data").getBoolean("is_completed")
        }
        // Rescheduling moves the four overdue cards: the first of them then shows for today, and
        // the overdue banner goes away.
        clickText("一键重排")
        waitForText("已把 4 张未完成卡片", substring = true)
        waitForText("刑法 · 犯罪构成")  // the first overdue card, moved to today
        assertTrue(absent("有 4 张卡片逾期未完成"))
        // Course 201 covers only 客观题, so the 主观题 check-in stays locked.
        clickText("主观题")
        waitForText("开通主观题课程后即可每日打卡")
    }

    @Test
    fun aSubjectsCardsAreMarkedCompleteAndPractised() {
        logInWithNewPhone()
        openSubject("卷一", "刑法")
        waitForText("卷一 · 已完成 0 / 2")
        // 刑法 has two cards; marking the first one moves the count from 0 / 2 to 1 / 2.
        compose.onAllNodesWithContentDescription("标记完成")[0].performClick()
        waitForText("卷一 · 已完成 1 / 2")
        clickText("本科随机练习 10 题")
        waitForText("第 1 /", substring = true)
    }

    @Test
    fun aCardsDetailShowsItsTextsAndOpensTheTextbook() {
        logInWithNewPhone()
        openSubject("卷一", "刑法")
        clickText("犯罪构成")
        waitForText("重点笔记")
        waitForText("讲义正文")
        waitForText("作业")
        clickText("标记完成")
        waitForText("已完成")
        clickText("查看教材正文")
        waitForText("导读")
        waitForText("犯罪构成体系")
    }
}
