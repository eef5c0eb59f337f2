package com.evrofen.dayinfakaoanzhuo.ui.bookreader

import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.performClick
import com.evrofen.dayinfakaoanzhuo.testing.AppTest
import com.evrofen.dayinfakaoanzhuo.ui.study.buyAsUser
import com.evrofen.dayinfakaoanzhuo.ui.study.callAsUser
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.annotation.Config

/** The chapter's textbook: the rich reader, the sentence reader with highlights, the lock. */
class ChapterReadersTest : AppTest() {
    /** Study tab → [subject] → the chapter's card → its textbook. */
    private fun openTextbook(chapter: String, subject: String = "刑法") {
        logInWithNewPhone()
        clickText("学习")
        clickText("科目学习")
        clickText(subject)
        clickText(chapter)
        clickText("查看教材正文")
    }

    @Test
    fun theRichReaderMovesBetweenSectionsAndTabsAndMarksTheChapterDone() {
        openTextbook("犯罪构成")
        waitForText("导读")
        clickText("真题演练")
        clickText("课外")
        clickText("教材")
        waitForText("去答题")
        clickText("标记完成")
        waitForText("已完成")
        waitFor("the chapter done on the server") {
            callAsUser("ios-api/api/study-cards/1").getJSONObject("data").getBoolean("is_completed")
        }
    }

    // A window wider than 320dp makes Robolectric loop on a dialog holding a text field
    // (robolectric/robolectric#8460): this test runs at 320dp.
    @Test
    @Config(qualifiers = "w320dp-h760dp")
    fun theSentenceReaderHighlightsASentenceWithANote() {
        openTextbook("犯罪构成")
        clickText("划线")
        waitForText("第1节 犯罪构成体系")
        compose.onAllNodes(isToggleable())[0].performClick()  // 划线模式
        clickText("第1节 犯罪构成体系")
        waitForText("划线批注")
        typeInto("批注（可留空）", "先客观后主观")
        clickText("保存划线")
        waitForText("本章已有 1 条批注，右上角查看")
    }

    @Test
    fun theFourthChapterUnlocksOnceItsPapersBookIsBoughtAndTheReaderReloads() {
        openTextbook("行政处罚", subject = "行政法与行政诉讼法")  // the third chapter is free
        waitForText("处罚的种类与适用")
        assertTrue(listOf(5, 6).all { callAsUser("ios-api/api/chapters/$it/book-availability").getJSONObject("data").getBoolean("has_access") })
        repeat(2) { pressBack() }
        clickText("行政复议")
        clickText("查看教材正文")
        waitForText("本章教材未解锁")
        waitForText("前 3 章免费试读", substring = true)
        buyAsUser("""{"productId":"book-juan1"}""")
        clickText("解锁教材")  // to the course page; the purchase is made meanwhile, then back
        waitFor("the course page") { compose.onAllNodesWithText("本章教材未解锁").fetchSemanticsNodes().isEmpty() }
        pressBack()
        waitForText("复议的申请与决定")
        assertTrue(compose.onAllNodesWithText("本章教材未解锁").fetchSemanticsNodes().isEmpty())
        // The 卷一 books leave a 卷二 subject's fourth chapter locked.
        repeat(3) { pressBack() }
        clickText("卷二")
        clickText("民事诉讼法")
        clickText("第二审程序")
        clickText("查看教材正文")
        waitForText("本章教材未解锁")
    }
}
