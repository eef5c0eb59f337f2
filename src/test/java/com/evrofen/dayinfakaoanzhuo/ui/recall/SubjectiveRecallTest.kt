/*
 * Checks the 真题回忆 form in two ways. End to end through the UI, the chosen category is prefixed to
 * the text, and the result is sent as feedback titled 真题回忆. Directly on SubjectiveRecallVM, a text
 * that is too short is refused with a message, and nothing reaches the server.
 */
package com.evrofen.dayinfakaoanzhuo.ui.recall

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.evrofen.dayinfakaoanzhuo.data.repository.UserRepository
import com.evrofen.dayinfakaoanzhuo.testing.AppNetwork
import com.evrofen.dayinfakaoanzhuo.testing.AppTest
import com.evrofen.dayinfakaoanzhuo.testing.TestBackend
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

class SubjectiveRecallTest : AppTest() {

    /** 主页 → 我的数据 → 去做题 → 主观题练习 → 真题回忆: a category and the recalled question, sent as feedback. */
    @Test
    fun aRecalledQuestionIsSentWithItsCategory() {
        logInWithNewPhone()
        clickText("我的数据")
        clickText("去做题")
        clickText("主观题练习")
        clickText("真题回忆")
        clickText("三国")  // the last chip
        typeInto("题目内容", "甲将房屋先后出卖给乙和丙，丙先办理过户登记，乙能否请求确认合同无效？")
        // Taken just before submitting, so the new entry sits at index before in the list.
        val before = server.submittedFeedback().size
        clickText("提交回忆")
        waitForText("已收到，感谢回忆！")
        // The content is [真题回忆-category], a blank line, then the text exactly as typed.
        val sent = server.submittedFeedback()[before]
        assertEquals("真题回忆", sent["title"])
        assertEquals("[真题回忆-三国]\n\n甲将房屋先后出卖给乙和丙，丙先办理过户登记，乙能否请求确认合同无效？", sent["content"])
    }
}

/** The recall's rule, through its view model. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SubjectiveRecallRulesTest {
    private val net = AppNetwork(ApplicationProvider.getApplicationContext())

    @Test
    fun anEmptyRecallIsNotSent() {
        val before = TestBackend.server.submittedFeedback().size
        val vm = SubjectiveRecallVM(UserRepository(net.api, net.tokens))
        // An empty text is under the 10-character minimum that the message names, so the state
        // carries the message and the feedback count stays the same.
        vm.submit("刑法", "")
        assertEquals("回忆内容至少 10 个字", vm.state.value.message)
        assertEquals(before, TestBackend.server.submittedFeedback().size)
    }
}
