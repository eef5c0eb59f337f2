package com.evrofen.dayinfakaoanzhuo.ui.quiz

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.evrofen.dayinfakaoanzhuo.core.DyResult
import com.evrofen.dayinfakaoanzhuo.core.SessionEventBus
import com.evrofen.dayinfakaoanzhuo.data.local.TokenStore
import com.evrofen.dayinfakaoanzhuo.data.remote.dto.McqQuestionDto
import com.evrofen.dayinfakaoanzhuo.data.remote.interceptor.AuthInterceptor
import com.evrofen.dayinfakaoanzhuo.data.remote.interceptor.TokenAuthenticator
import com.evrofen.dayinfakaoanzhuo.data.repository.PracticeRepository
import com.evrofen.dayinfakaoanzhuo.di.NetworkModule
import kotlinx.coroutines.runBlocking
import org.json.JSONObject

/**
 * Answers MCQs as the user the app is logged in as (its stored token), through the app's own
 * PracticeRepository, as the practice screen would.
 */
internal class AppAnswers {
    private val tokens = TokenStore(ApplicationProvider.getApplicationContext<Context>())
    private val practice = PracticeRepository(
        NetworkModule.provideApi(
            NetworkModule.provideRetrofit(
                NetworkModule.provideOkHttp(AuthInterceptor(tokens, SessionEventBus()), TokenAuthenticator(tokens, SessionEventBus())),
                NetworkModule.provideMoshi(),
            )
        ),
        tokens,
    )

    /** A subject's questions, by id. */
    fun questions(subjectId: Int): List<McqQuestionDto> = runBlocking {
        val r = practice.mcqPracticeQuestions(subjectId, "all", 200, "random")
        (r as DyResult.Success).data.questions.sortedBy { it.id }
    }

    fun answer(q: McqQuestionDto, right: Boolean) = runBlocking {
        val correct = q.correct_answer!!.sorted()
        val letters = if (right) correct else listOf(listOf("A", "B", "C", "D").first { it !in correct })
        check(practice.submitSingleQuestion(q.id, letters.joinToString(","), 30) is DyResult.Success)
    }

    companion object {
        /** The bank's size as seeded in the replacement server. */
        fun bankSize(): Int = JSONObject(
            AppAnswers::class.java.getResourceAsStream("/seed-questions.json")!!.readBytes().toString(Charsets.UTF_8)
        ).getJSONArray("questions").length()
    }
}
