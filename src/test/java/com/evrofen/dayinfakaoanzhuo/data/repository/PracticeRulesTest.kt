/*
 * Checks the all-or-nothing rule for multiple-choice answers through PracticeRepository. A missing
 * right option or an extra wrong one is marked wrong, and the exact set is marked right.
 */
package com.evrofen.dayinfakaoanzhuo.data.repository

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.evrofen.dayinfakaoanzhuo.data.remote.dto.McqQuestionDto
import com.evrofen.dayinfakaoanzhuo.testing.AppNetwork
import com.evrofen.dayinfakaoanzhuo.testing.ok
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The answer rule, through the app's PracticeRepository against the replacement server (the list
 * rules are checked through the screens, in ui.practice.QuestionListScreensTest).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PracticeRulesTest {
    private val net = AppNetwork(ApplicationProvider.getApplicationContext())
    private val practice = PracticeRepository(net.api, net.tokens)

    @Before
    fun logIn() {
        net.logInNewPhone()
    }

    /**
     * Asks for up to 200 random questions across all subjects, enough to find a multiple-choice
     * one.
     */
    private fun bank(): List<McqQuestionDto> = runBlocking { ok(practice.practiceQuestions("全部", 200, "random")).questions }

    @Test
    fun aMultipleChoiceNeedsEveryRightOptionAndNoOther() = runBlocking<Unit> {
        // Having fewer than four right options guarantees that one of A to D is wrong, which the
        // extra-option case needs.
        val q = bank().first { it.question_type == "multiple" && it.correct_answer!!.size < 4 }
        val right = q.correct_answer!!.sorted()
        val other = listOf("A", "B", "C", "D").first { it !in right }
        // Drops the first right option, so A,C is sent as C.
        assertFalse(ok(practice.submitSingleQuestion(q.id, right.drop(1).joinToString(","), 3)).isCorrect)
        // Adds the first wrong option and re-sorts, so A,C becomes A,B,C.
        assertFalse(ok(practice.submitSingleQuestion(q.id, (right + other).sorted().joinToString(","), 3)).isCorrect)
        val result = ok(practice.submitSingleQuestion(q.id, right.joinToString(","), 3))
        assertTrue(result.isCorrect)
        // The attempt count sent, 3, is echoed back in the result.
        assertEquals(3, result.attemptCount)
    }
}
