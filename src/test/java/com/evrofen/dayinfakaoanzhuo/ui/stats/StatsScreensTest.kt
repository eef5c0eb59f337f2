/*
 * Answers questions through AppAnswers before opening the screens, then checks the figures the
 * screens derive from them: the stats detail and the practice analysis with its weak chapter.
 */
package com.evrofen.dayinfakaoanzhuo.ui.stats

import androidx.compose.ui.test.onAllNodesWithText
import com.evrofen.dayinfakaoanzhuo.testing.AppTest
import com.evrofen.dayinfakaoanzhuo.ui.quiz.AppAnswers
import org.junit.Test

class StatsScreensTest : AppTest() {
    @Test
    fun statsDetailShowsTotalsAccuracyTimeWeeklyAndTheBank() {
        logInWithNewPhone()
        val answers = AppAnswers()
        // Two answers of 30 seconds each, AppAnswers' default: 1 right of 2 gives 50%, and 60
        // seconds gives 1 分钟.
        val (a, b) = answers.questions(1)
        answers.answer(a, right = true)
        answers.answer(b, right = false)
        clickText("题库")
        clickText("我的做题")
        waitForText("做题统计")
        node("50%")
        node("1 分钟")
        node("${AppAnswers.bankSize()} 题")
        node("做题 2 · 答对 1 · 1 分钟")
    }

    @Test
    fun practiceAnalyticsShowsTheWeakChapterAndPractisesIt() {
        logInWithNewPhone()
        val answers = AppAnswers()
        // The questions of subject 1's first chapter are all answered wrong, so that chapter shows
        // 0% accuracy over its full size.
        val chapter = answers.questions(1).groupBy { it.chapter_id }.values.first()
        chapter.forEach { answers.answer(it, right = false) }
        clickText("问答")
        waitForText("查看全部 →")  // the square's preview loads above the card and moves it
        clickText("练习数据分析")
        waitForText("做题分析")
        node("近 30 天正确率趋势")
        node("刑法 · 正确率 0% · 做过 ${chapter.size} 题")
        clickText("去练习")
        // The chapter's low-accuracy questions, or the practice screen's word that there are none.
        waitFor("the chapter's practice") {
            listOf("第 1 /", "暂时没有正确率偏低的题目").any {
                compose.onAllNodesWithText(it, substring = true).fetchSemanticsNodes().isNotEmpty()
            }
        }
    }
}
