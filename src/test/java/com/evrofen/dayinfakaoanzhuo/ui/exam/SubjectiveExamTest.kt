/*
 * Runs the subjective-question practice hub through the UI: a full simulation paper, a category's
 * questions with reference answers, a graded category paper, the real-exam years and the exam
 * history. Each test starts from openHub, which logs in with a new phone and waits for the hub's
 * 分类专项 entry before going on. The questions, scores and counts it expects come from the papers the
 * test server seeds.
 */
package com.evrofen.dayinfakaoanzhuo.ui.exam

import androidx.compose.ui.test.onAllNodesWithText
import com.evrofen.dayinfakaoanzhuo.testing.AppTest
import org.junit.Assert.assertTrue
import org.junit.Test

/** The subjective (主观题) jobs, from MainActivity against the replacement server's seeded papers. */
class SubjectiveExamTest : AppTest() {
    /** Home → 我的数据 → 去做题 (the practice hub) → 主观题练习. */
    private fun openPracticeHub() {
        clickText("我的数据")
        clickText("去做题")
    }

    private fun openHub() {
        logInWithNewPhone()
        openPracticeHub()
        clickText("主观题练习")
        waitForText("分类专项")
    }

    /**
     * Finds the answer field by its placeholder text and types into it, whichever question is
     * shown.
     */
    private fun answer(text: String) = typeInto("请输入你的答案内容", text)

    @Test
    fun theHubOpensAFullSimulationPaperThenHome() {
        openHub()
        listOf("历年真题", "全真模拟", "自定义抽题").forEach { waitForText(it) }
        clickText("全真模拟")
        waitForText("第 1 / 7 题")
        answer("构成正当防卫，不负刑事责任")
        // The paper has 7 questions, so six 下一题 clicks after the first answer reach the seventh,
        // where the paper is submitted.
        repeat(6) { clickText("下一题") }
        clickText("提交评卷")
        waitForText("考试成绩")
        clickText("返回首页")
        waitForText("档案")
    }

    @Test
    fun aCategoryShowsItsQuestionsWithReferenceAnswersAndStartsThatCategory() {
        openHub()
        clickText("分类专项")
        clickText("民法")
        waitForText("案例一：借用物的转卖")
        waitForText("参考答案")
        waitForText("丙可以善意取得名表所有权", substring = true)
        clickText("开始本类别练习")
        waitForText("第 1 / 3 题")
        waitForText("甲将借用乙的名表", substring = true)
    }

    @Test
    fun aCategoryPaperIsGradedAndRetryReturnsToTheHub() {
        openHub()
        clickText("分类专项")
        clickText("行政法与行政诉讼法")
        clickText("开始本类别练习")
        waitForText("第 1 / 2 题")
        answer("未告知听证权利，违反法定程序，处罚决定违法，应当撤销")
        clickText("下一题")
        answer("不知道")
        clickText("提交评卷")
        // 10 points for the first (every keyword), 0 for the second; one correct of two.
        waitForText("10 分")
        waitForText("正确 1 / 2 · 正确率 50%")
        // 再来一次 leads back to the hub rather than restarting the same paper.
        clickText("再来一次")
        waitForText("分类专项")
    }

    @Test
    fun realExamYearsOpenOneYearsQuestions() {
        openHub()
        clickText("历年真题")
        clickText("2021 年")
        waitForText("2021 年真题")
        listOf("案例二：盗窃后抗拒抓捕", "案例二：定金与违约金并存", "论述题：法治与德治").forEach { waitForText(it) }
    }

    @Test
    fun theHistoryShowsEachGradedPaperAndTheRemainingAttempts() {
        openHub()
        clickText("分类专项")
        clickText("行政法与行政诉讼法")
        clickText("开始本类别练习")
        answer("未告知听证权利，违反法定程序，处罚决定违法，应当撤销")
        clickText("下一题")
        // Unlike the graded-paper test, the second question gets no answer before submission.
        clickText("提交评卷")
        clickText("返回首页")
        openPracticeHub()
        clickText("考试记录")
        // After this one graded paper, the history shows the remaining attempts as 9 次 and the
        // paper's score as 10 / 10.
        waitForText("9 次")
        waitForText("10 / 10 分")
        waitForText("答对 1 / 1", substring = true)
        // The empty-history placeholder must be gone, so the matches above come from a listed
        // paper.
        assertTrue(compose.onAllNodesWithText("暂无考试记录").fetchSemanticsNodes().isEmpty())
    }
}
