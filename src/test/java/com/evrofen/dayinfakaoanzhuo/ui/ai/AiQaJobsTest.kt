package com.evrofen.dayinfakaoanzhuo.ui.ai

import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.test.core.app.ApplicationProvider
import com.evrofen.dayinfakaoanzhuo.data.repository.AiRepository
import com.evrofen.dayinfakaoanzhuo.data.repository.PracticeRepository
import com.evrofen.dayinfakaoanzhuo.testing.AppNetwork
import com.evrofen.dayinfakaoanzhuo.testing.AppTest
import com.evrofen.dayinfakaoanzhuo.testing.ok
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test

/** The AI Q&A jobs, from MainActivity through the 问答 tab, against the replacement server. */
class AiQaJobsTest : AppTest() {
    /** The signed-in user's own calls (the app's token store), to set up records the way other screens would. */
    private val net = AppNetwork(ApplicationProvider.getApplicationContext(), loggedOut = false)
    private val ai = AiRepository(net.api, net.tokens)

    /** Asks the AI about a bank question, as the practice screen does; returns the asked text. */
    private fun askWhilePractising(text: String): String = runBlocking {
        val practice = PracticeRepository(net.api, net.tokens)
        ok(practice.askGpt(ok(practice.practiceQuestions("全部", 1, "random")).questions.first(), text))
        text
    }

    private fun toggle(label: String) {
        compose.onAllNodesWithContentDescription(label)[0].performScrollTo().performClick()
        compose.waitForIdle()
    }

    @Before
    fun openTheAiTab() {
        logInWithNewPhone()
        clickText("问答")
        waitForText("查看全部 →")  // the square's preview loads above the tab's cards and moves them
    }

    @Test
    fun theAiTabPreviewsTheSquareAndLinksOn() {
        waitForText("大家都在问")
        node("法考客观题每天应该刷多少题？")
        clickText("查看全部 →")
        node("全部")  // the square's first category chip
        node("法考客观题每天应该刷多少题？")
        assertTrue(compose.onAllNodesWithText("**", substring = true).fetchSemanticsNodes().isEmpty())
    }

    @Test
    fun askTheAiAndTheQuotaGoesDown() {
        clickText("AI 简答", substring = true)
        waitForText("剩余 5 次")
        typeInto("输入你的问题", "正当防卫怎么认定")
        clickText("发送")
        waitForText("正当防卫的成立条件有哪些？", substring = true)  // the stand-in's answer from the square
        assertTrue(compose.onAllNodesWithText("#", substring = true).fetchSemanticsNodes().isEmpty())
        waitForText("剩余 4 次")
    }

    @Test
    fun myConversationsOpenOneThenDeleteIt() {
        val asked = askWhilePractising("这道题为什么选这个？")
        clickText("真人答疑")
        clickText(asked)
        waitForText("对话详情")
        node(asked)
        pressBack()
        clickText("删除")
        waitForText("还没有历史对话")
        // Gone on the server too: the list loads again empty.
        pressBack()
        clickText("真人答疑")
        waitForText("还没有历史对话")
    }

    @Test
    fun theSquareOpensAQaToLikeDislikeWithAReasonAndFavourite() {
        clickText("问答广场")
        clickText("主观题论述题怎么写才能拿高分？")
        waitForText("问答详情")
        toggle("点赞")
        toggle("收藏")
        toggle("点踩")
        typeInto("点踩理由（选填）", "没有举例")
        clickText("提交")
        waitFor("three counts of 1") { compose.onAllNodesWithText("1").fetchSemanticsNodes().size == 3 }
        val qa = { runBlocking { ok(ai.qaList()) }.first { it.question == "主观题论述题怎么写才能拿高分？" } }
        waitFor("the three on the server") { qa().run { is_liked == true && is_disliked == true && is_favorited == true } }
        assertEquals(listOf(1, 1, 1), qa().run { listOf(likes, dislikes, favorites) })
    }

    @Test
    fun theCategoryFilterShowsOnlyThatCategory() {
        clickText("问答广场")
        node("法考客观题每天应该刷多少题？")
        clickText("主观题")  // the chip comes before the cards' category labels
        waitFor("only 主观题") { compose.onAllNodesWithText("法考客观题每天应该刷多少题？").fetchSemanticsNodes().isEmpty() }
        node("主观题论述题怎么写才能拿高分？")
        assertTrue(compose.onAllNodesWithText("有限责任公司的股东向股东以外的人转让股权，需要什么程序？").fetchSemanticsNodes().isEmpty())
        clickText("全部")
        node("法考客观题每天应该刷多少题？")
    }

    @Test
    fun myQuestionsShowPractiseAsksAndSquareAsks() {
        val asked = askWhilePractising("这个选项错在哪？")
        runBlocking { ok(ai.ask("诉讼时效从什么时候开始计算")) }
        clickText("练习数据分析")
        clickText("去做题")
        clickText("提问过的题")
        clickText(asked)
        waitForText("对话详情")
        pressBack()
        clickText("广场提问 (1)")
        clickText("诉讼时效从什么时候开始计算")
        waitForText("问答详情")
        clickText("0")  // the like count, first of the two, under the answer
        waitForText("1")  // shown before the server has it
        waitFor("the like on the server") { runBlocking { ok(ai.myGeneralQuestions()) }.single().is_liked == true }
        compose.onAllNodesWithContentDescription("返回")[0].performClick()
        waitForText("诉讼时效从什么时候开始计算")  // still on the square tab
    }
}
