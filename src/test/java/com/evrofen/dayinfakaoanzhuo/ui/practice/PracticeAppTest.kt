package com.evrofen.dayinfakaoanzhuo.ui.practice

import android.os.Looper
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ApplicationProvider
import com.evrofen.dayinfakaoanzhuo.data.remote.dto.McqQuestionDto
import com.evrofen.dayinfakaoanzhuo.data.repository.PracticeRepository
import com.evrofen.dayinfakaoanzhuo.testing.AppNetwork
import com.evrofen.dayinfakaoanzhuo.testing.AppTest
import com.evrofen.dayinfakaoanzhuo.testing.ok
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.robolectric.Shadows.shadowOf

/** The objective-practice screens as a user reaches them, plus the bank as the logged-in user sees it. */
abstract class PracticeAppTest : AppTest() {
    /** PracticeRepository over the app's own stored session (the user logged in through the UI). */
    protected val practice: PracticeRepository by lazy {
        AppNetwork(ApplicationProvider.getApplicationContext(), loggedOut = false).let { PracticeRepository(it.api, it.tokens) }
    }

    /** The whole bank, with each question's text, options and key. */
    protected val bank: List<McqQuestionDto> by lazy { runBlocking { ok(practice.practiceQuestions("全部", 500, "random")).questions } }

    /** Logs in, then Home → 我的数据 (practice analytics) → 去做题: the practice hub. */
    protected fun openHub() {
        logInWithNewPhone()
        clickText("我的数据")
        clickText("去做题")
        waitForText("智能训练")
    }

    /** The question the session shows now. */
    protected fun shownQuestion(): McqQuestionDto {
        waitForText("提交答案")
        return bank.first { compose.onAllNodesWithText(it.question!!, substring = true).fetchSemanticsNodes().isNotEmpty() }
    }

    /** Picks the right options (or one wrong one) of [q] and submits. */
    protected fun answer(q: McqQuestionDto, right: Boolean) {
        val options = mapOf("A" to q.option_a, "B" to q.option_b, "C" to q.option_c, "D" to q.option_d)
        val key = q.correct_answer!!
        // A wrong pick: an option outside the key, or one of the key's alone when it holds them all.
        val picks = if (right) key else listOf(options.keys.firstOrNull { it !in key } ?: key.first())
        picks.forEach { clickText(options[it]!!) }
        clickText("提交答案")
        waitForText(if (right) "回答正确" else "回答错误")
    }

    protected fun typeIn(label: String, text: String) {
        node(label).apply { runCatching { performScrollTo() } }.performTextInput(text)
    }

    protected fun clickDescription(description: String) {
        waitFor("\"$description\"") { compose.onAllNodesWithContentDescription(description).fetchSemanticsNodes().isNotEmpty() }
        compose.onAllNodesWithContentDescription(description)[0].performClick()
        compose.waitForIdle()
    }

    protected fun back() = clickDescription("返回")

    /** Lets a shown snackbar's time run out (its delay runs on the test's clocks), until [text] has gone. */
    protected fun waitGone(text: String) {
        compose.mainClock.advanceTimeBy(5_000)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        waitFor("\"$text\" to go") { compose.onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isEmpty() }
    }
}
