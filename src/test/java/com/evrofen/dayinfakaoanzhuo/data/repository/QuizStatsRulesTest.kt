/*
 * Answers subject 1's questions through AppAnswers and checks the stats that StatsRepository and
 * the practice analytics endpoint report. These are totals, correct count and time, weekly
 * attempts, and accuracy as a rounded percentage. Weak chapters are ordered from the lowest
 * accuracy up.
 */
package com.evrofen.dayinfakaoanzhuo.data.repository

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.evrofen.dayinfakaoanzhuo.data.remote.dto.McqQuestionDto
import com.evrofen.dayinfakaoanzhuo.testing.AppNetwork
import com.evrofen.dayinfakaoanzhuo.testing.ok
import com.evrofen.dayinfakaoanzhuo.ui.quiz.AppAnswers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The stats rules, through the app's StatsRepository and ApiService against the replacement server. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class QuizStatsRulesTest {
    private val net = AppNetwork(ApplicationProvider.getApplicationContext())
    private val answers = AppAnswers()
    private val stats = StatsRepository(net.api)

    @Before
    fun logIn() {
        net.logInNewPhone()
    }

    /** Subject 1's questions, chapter by chapter. */
    private fun chapters(): List<List<McqQuestionDto>> = answers.questions(1).groupBy { it.chapter_id }.values.toList()

    private fun answer(q: McqQuestionDto, right: Boolean) = answers.answer(q, right, seconds = 20)

    @Test
    fun statsAndAccuracyFollowTheAnswers() = runBlocking<Unit> {
        assertEquals(0, ok(stats.userStats()).totalQuestions)
        val (a, b, c) = chapters().flatten()
        answer(a, true); answer(b, false); answer(c, true)

        val user = ok(stats.userStats())
        assertEquals(3, user.totalQuestions)
        assertEquals(2, user.correctAnswers)
        // Three answers at 20 seconds each give a total time of 60.
        assertEquals(60L, user.totalTime)
        assertEquals(3, ok(stats.weekly()).sumOf { it.questions_attempted ?: 0 })
        val analytics = net.api.practiceAnalytics().data!!
        // 2 of 3 right is 66.7%, reported as 67, so accuracy is rounded, not truncated.
        assertEquals(67, analytics.totals!!.accuracy)
        assertEquals(67, analytics.bySubject.single().accuracy)

        answer(b, true)
        // Answering b again, now right, gives 3 of 4, which is 75%. So every answer counts as an
        // attempt, not just the latest one per question.
        assertEquals(75, net.api.practiceAnalytics().data!!.bySubject.single().accuracy)
    }

    @Test
    fun theWeakChapterIsTheOneWithTheLowestAccuracy() = runBlocking<Unit> {
        // Takes the first two chapters with at least three questions; the destructuring fails if
        // fewer than two exist.
        val (first, second) = chapters().filter { it.size >= 3 }
        first.take(3).forEachIndexed { i, q -> answer(q, i < 2) }   // 2 of 3 right
        second.take(3).forEachIndexed { i, q -> answer(q, i < 1) }  // 1 of 3 right
        val weak = net.api.practiceAnalytics().data!!.weakChapters
        assertEquals(listOf(second[0].chapter_id, first[0].chapter_id), weak.map { it.chapterId })
        // 1 of 3 is 33% and 2 of 3 is 67%, so the weaker chapter comes first.
        assertEquals(listOf(33, 67), weak.map { it.accuracy })
    }
}
