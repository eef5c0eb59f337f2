package com.evrofen.dayinfakaoanzhuo.ui.practice

import com.evrofen.dayinfakaoanzhuo.testing.ok
import kotlinx.coroutines.runBlocking
import org.junit.Test

class McqPracticeScreenTest : PracticeAppTest() {
    /** Smart training: answer, the result with analysis and stats, favourite, ask the AI, a note, prev/next, the summary. */
    @Test
    fun answerFavouriteAskTakeANoteMoveAndFinish() {
        openHub()
        clickText("智能训练")
        waitForText("第 1 / 20 题")
        waitForText("暂无薄弱章节记录，本轮为综合摸底")
        waitGone("暂无薄弱章节记录")
        val q = shownQuestion()
        answer(q, right = true)
        waitForText("解析")
        waitForText("全站正确率", substring = true)

        // Each toggle reaches the server before the next: three calls at once may arrive in any order.
        fun stored(on: Boolean) = waitFor("the favourite $on on the server") { runBlocking { ok(practice.favoriteStatus(q.id)) } == on }
        clickDescription("收藏")
        stored(true)
        clickDescription("取消收藏")
        stored(false)
        clickDescription("收藏")
        stored(true)

        typeIn("对这道题有疑问？", "这道题考的是哪条法条？")
        clickText("提问")
        waitForText("AI 助手暂不可用", substring = true)
        typeIn("记下这道题的要点", "记住：${q.correct_answer!!.joinToString(",")}")
        clickText("保存笔记")
        waitForText("笔记已保存")
        waitGone("笔记已保存")

        clickText("下一题")
        waitForText("第 2 / 20 题")
        clickText("上一题")
        waitForText("第 1 / 20 题")
        answer(q, right = false)  // the last answer counts
        repeat(19) { clickText("跳过") }
        clickText("结束练习")
        waitForText("本轮练习完成")
        waitForText("共 20 题，作答 1 题，答对 0 题")
    }
}
