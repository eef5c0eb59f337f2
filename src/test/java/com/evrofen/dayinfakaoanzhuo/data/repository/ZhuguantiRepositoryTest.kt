/*
 * Checks how subjective papers are graded through ZhuguantiRepository. An answer holding the
 * question's keywords outscores one without them, and an empty answer scores zero. Each graded
 * paper uses up one attempt and enters the exam history.
 */
package com.evrofen.dayinfakaoanzhuo.data.repository

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.evrofen.dayinfakaoanzhuo.data.remote.dto.SubmitExamRequest
import com.evrofen.dayinfakaoanzhuo.testing.AppNetwork
import com.evrofen.dayinfakaoanzhuo.testing.ok
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The grading rules of subjective papers, through ZhuguantiRepository against the replacement server. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ZhuguantiRepositoryTest {
    private val net = AppNetwork(ApplicationProvider.getApplicationContext())
    private val repo = ZhuguantiRepository(net.api)

    @Before
    fun logIn() {
        net.logInNewPhone()
    }

    /**
     * Builds a one-question subjective paper, keyed by the question id as text, with a fixed 60
     * seconds taken.
     */
    private fun paper(questionId: Int, answer: String) =
        SubmitExamRequest(examType = "subjective", answers = mapOf(questionId.toString() to answer), timeTaken = 60)

    @Test
    fun anAnswerHoldingTheKeywordsScoresHigherThanOneWithoutAndAnEmptyOneScoresZero() = runBlocking<Unit> {
        val q = ok(repo.questions(ok(repo.categories()).first().id)).first()
        // The keywords arrive joined by 、, which are swapped for ， and prefixed, so each keyword
        // appears in the answer text.
        val withKeywords = ok(repo.submitExam(paper(q.id, "本题结论：" + q.keywords!!.replace("、", "，"))))
        val without = ok(repo.submitExam(paper(q.id, "应当依照法律规定处理，具体情况具体分析。")))
        val empty = ok(repo.submitExam(paper(q.id, "")))

        assertTrue("${withKeywords.score} > ${without.score}", withKeywords.score!! > without.score!!)
        // The keyword answer counts as one correct question, while the empty one counts none and
        // scores 0.
        assertEquals(1, withKeywords.correct_count)
        assertEquals(0.0, empty.score!!, 0.0)
        assertEquals(0, empty.correct_count)
    }

    @Test
    fun eachGradedPaperLowersTheRemainingAttemptsAndShowsInTheHistory() = runBlocking<Unit> {
        val q = ok(repo.fullSimulation()).first()
        val before = ok(repo.remainingAttempts())
        // A fresh account starts with no history, so the two papers below make up all of it.
        assertTrue(ok(repo.examHistory()).isEmpty())

        val first = ok(repo.submitExam(paper(q.id, "答案")))
        // Each graded paper lowers the remaining attempts by one, so 5 becomes 4 and then 3.
        assertEquals(before - 1, ok(repo.remainingAttempts()))
        val second = ok(repo.submitExam(paper(q.id, "另一份答案")))
        assertEquals(before - 2, ok(repo.remainingAttempts()))

        // Newest first.
        assertEquals(listOf(second.id, first.id), ok(repo.examHistory()).map { it.id })
    }
}
