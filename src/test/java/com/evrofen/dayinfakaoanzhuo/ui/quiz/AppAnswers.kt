package com.evrofen.dayinfakaoanzhuo.ui.quiz

import androidx.test.core.app.ApplicationProvider
import com.evrofen.dayinfakaoanzhuo.core.DyResult
import com.evrofen.dayinfakaoanzhuo.data.remote.dto.McqQuestionDto
import com.evrofen.dayinfakaoanzhuo.data.repository.PracticeRepository
import com.evrofen.dayinfakaoanzhuo.testing.AppNetwork
import kotlinx.coroutines.runBlocking
import org.json.JSONObject

/**
 * Answers MCQs as the user the app is logged in as (its stored token), through the app's own
 * PracticeRepository, as the practice screen would.
 */
internal class AppAnswers {
    private val practice = AppNetwork(ApplicationProvider.getApplicationContext(), loggedOut = false).let { PracticeRepository(it.api, it.tokens) }

    /** A subject's questions, by id. */
    fun questions(subjectId: Int): List<McqQuestionDto> = runBlocking {
        val r = practice.mcqPracticeQuestions(subjectId, "all", 200, "random")
        (r as DyResult.Success).data.questions.sortedBy { it.id }
    }

    fun answer(q: McqQuestionDto, right: Boolean, seconds: Int = 30) = runBlocking {
        val correct = q.correct_answer!!.sorted()
        val letters = if (right) correct else listOf(listOf("A", "B", "C", "D").first { it !in correct })
        check(practice.submitSingleQuestion(q.id, letters.joinToString(","), seconds) is DyResult.Success)
    }

    companion object {
        /** The bank's size as seeded in the replacement server. */
        fun bankSize(): Int = JSONObject(
            AppAnswers::class.java.getResourceAsStream("/seed-questions.json")!!.readBytes().toString(Charsets.UTF_8)
        ).getJSONArray("questions").length()
    }
}
