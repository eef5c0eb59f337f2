/*
 * Tests the law pages from the profile tab. One test browses a category down to a law's articles.
 * The other uses the search screen, which lists every law for an empty query and narrows the list
 * by title or by article text. shown() reads the current semantics tree without waiting, so each
 * search check runs inside waitFor until the list settles.
 */
package com.evrofen.dayinfakaoanzhuo.ui.law

import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import com.evrofen.dayinfakaoanzhuo.testing.AppTest
import org.junit.Assert.assertTrue
import org.junit.Test

class LawScreensTest : AppTest() {
    private fun shown(text: String) = compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()

    @Test
    fun lawCategoriesLeadToALawAndItsArticles() {
        logInWithNewPhone()
        openProfile()
        clickText("法条速查")
        waitForText("宪法及宪法相关法")
        clickText("刑法")
        clickText("中华人民共和国刑法")
        waitForText("第二十条", substring = true)
    }

    @Test
    fun legalSearchListsEveryLawThenMatchesTitlesAndArticleTextAndOpensOne() {
        logInWithNewPhone()
        openProfile()
        clickText("法条搜索")
        // An empty query lists every law.
        waitForText("中华人民共和国宪法")
        assertTrue(shown("中华人民共和国民事诉讼法"))

        // hasSetTextAction matches the editable search field; the text actions fail if more than
        // one node matches.
        val field = compose.onNode(hasSetTextAction())
        field.performTextInput("公司")
        // Both conditions must hold at once, so this passes only after the filter has dropped
        // non-matching laws, not while the full list is still shown.
        waitFor("the title match") { shown("中华人民共和国公司法") && !shown("中华人民共和国刑法") }

        // Only the criminal law's article text speaks of 正当防卫.
        field.performTextReplacement("正当防卫")
        waitFor("the article-text match") { shown("中华人民共和国刑法") && !shown("中华人民共和国公司法") }
        clickText("中华人民共和国刑法")
        waitForText("第二十条", substring = true)
    }
}
