/*
 * Walks the quiz tab: stats, bank size and the objective-bank lock, then a subject's chapters and
 * a chapter entry, each leading into practice.
 */
package com.evrofen.dayinfakaoanzhuo.ui.quiz

import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performClick
import com.evrofen.dayinfakaoanzhuo.testing.AppTest
import com.evrofen.dayinfakaoanzhuo.ui.study.buyAsUser
import org.junit.Test

class QuizTabTest : AppTest() {
    @Test
    fun theQuizTabShowsMyStatsTheBankAndTheLockAndOpensASubject() {
        logInWithNewPhone()
        clickText("题库")
        waitForText("我的做题")
        // Before any answer the user has 0 questions done; the bank total equals the question
        // count of the seed file.
        node("0 题")
        node("${AppAnswers.bankSize()} 题")
        clickText("客观题题库未解锁")
        waitForText("购买课程")
        // One answer and a paid course 201 are made outside the UI; back on the tab, both the lock
        // text and the done count (1 题) must refresh.
        AppAnswers().run { answer(questions(1).first(), right = true) }
        buyAsUser("""{"courseId":201}""")
        compose.onNodeWithContentDescription("返回").performClick()
        waitForText("客观题题库已解锁", substring = true)
        node("1 题")
        clickText("刑法")
        waitForText("章节列表")
    }

    @Test
    fun aSubjectsChaptersShowTheirProgressAndStartSubjectPractice() {
        logInWithNewPhone()
        val answers = AppAnswers()
        answers.answer(answers.questions(1).first(), right = true)
        clickText("题库")
        clickText("刑法")
        // The subject has 3 questions split one per type; the single right answer above gives 1 of
        // 3 done at 100%.
        node("共 3 题 · 真题1 / 模拟1 / 基础1")
        node("已做 1 / 3 · 正确率 100%")
        clickText("未做过")
        clickText("开始练习")
        waitForText("第 1 /", substring = true)
    }

    @Test
    fun aChapterEntryShowsEachTypeAndStartsThatChaptersPractice() {
        logInWithNewPhone()
        clickText("题库")
        clickText("刑法")
        clickText("犯罪构成")
        waitForText("本章题目")
        node("共 3 题 · 未做")
        clickText("开始练习")
        waitForText("第 1 /", substring = true)
    }
}
