/*
 * Wraps the practice-related ApiService calls in suspend functions that return DyResult instead of
 * throwing. Every method follows the same pattern: it makes one remote call inside a try
 * expression, checks the response, and converts failures into DyResult.Error. HTTP errors keep
 * their status code, I/O errors get a fixed network message, and any other throwable becomes a
 * message. The per-user calls first read the user id from TokenStore and stop before any request
 * if it is missing.
 */
package com.evrofen.dayinfakaoanzhuo.data.repository

import com.evrofen.dayinfakaoanzhuo.core.DyResult
import com.evrofen.dayinfakaoanzhuo.core.friendlyHttpMessage
import com.evrofen.dayinfakaoanzhuo.data.local.TokenStore
import com.evrofen.dayinfakaoanzhuo.data.remote.api.ApiService
import com.evrofen.dayinfakaoanzhuo.data.remote.dto.FavoriteRequest
import com.evrofen.dayinfakaoanzhuo.data.remote.dto.FavoriteStatusRequest
import com.evrofen.dayinfakaoanzhuo.data.remote.dto.GptQuestionRequest
import com.evrofen.dayinfakaoanzhuo.data.remote.dto.McqQuestionDto
import com.evrofen.dayinfakaoanzhuo.data.remote.dto.SubmitSingleQuestionRequest
import com.evrofen.dayinfakaoanzhuo.data.remote.dto.SubmitSingleQuestionResult
import java.io.IOException
import javax.inject.Inject
import javax.inject.Singleton
import kotlin.coroutines.cancellation.CancellationException
import retrofit2.HttpException

/**
 * Holds no mutable state of its own, so one shared instance can serve concurrent callers.
 */
@Singleton
class PracticeRepository @Inject constructor(
    private val api: ApiService,
    private val tokenStore: TokenStore
) {
    /**
     * Maps the response into PracticeFetch without checking its success flag, and a null question
     * list becomes empty.
     */
    suspend fun practiceQuestions(category: String, count: Int, preference: String): DyResult<PracticeFetch> = try {
        val r = api.practiceQuestions(category, count, preference)
        DyResult.Success(
            PracticeFetch(
                questions = r.data.orEmpty(),
                totalQuestions = r.totalQuestions,
                returnedQuestions = r.returnedQuestions,
                message = r.message
            )
        )
    } catch (e: HttpException) {
        // Keeps the HTTP status code alongside the readable message so callers can branch on it,
        // for example 401 versus 500.
        DyResult.Error(e.friendlyHttpMessage(), e.code(), e)
    } catch (e: IOException) {
        DyResult.Error("网络连接失败，请检查网络后重试", throwable = e)
    } catch (e: CancellationException) {
        throw e
    } catch (e: Throwable) {
        // Failures raised by error() inside the try land here, so their message reaches the
        // caller; a null or blank message falls back to a generic one.
        DyResult.Error(e.message?.takeIf { it.isNotBlank() } ?: "出错了，请稍后再试", throwable = e)
    }

    /**
     * Returns the same PracticeFetch shape as practiceQuestions, so callers can treat both sources
     * alike.
     */
    suspend fun mcqPracticeQuestions(
        subjectId: Int,
        type: String,
        count: Int,
        preference: String
    ): DyResult<PracticeFetch> = try {
        val r = api.mcqPracticeQuestions(subjectId, type, count, preference)
        DyResult.Success(PracticeFetch(r.data.orEmpty(), r.totalQuestions, r.returnedQuestions, r.message))
    } catch (e: HttpException) {
        DyResult.Error(e.friendlyHttpMessage(), e.code(), e)
    } catch (e: IOException) {
        DyResult.Error("网络连接失败，请检查网络后重试", throwable = e)
    } catch (e: CancellationException) {
        throw e
    } catch (e: Throwable) {
        DyResult.Error(e.message?.takeIf { it.isNotBlank() } ?: "出错了，请稍后再试", throwable = e)
    }

    suspend fun smartProficiency(category: String): DyResult<PracticeFetch> = try {
        val r = api.smartProficiencyTest(category)
        // Fails only when success is false and no questions came back; success=false with a
        // non-empty list still yields those questions.
        if (!r.success && r.data.isNullOrEmpty()) error(r.message ?: "暂无可测题目")
        // Total and returned counts are not supplied here, so they take PracticeFetch's defaults.
        DyResult.Success(PracticeFetch(r.data.orEmpty(), message = r.message))
    } catch (e: HttpException) {
        DyResult.Error(e.friendlyHttpMessage(), e.code(), e)
    } catch (e: IOException) {
        DyResult.Error("网络连接失败，请检查网络后重试", throwable = e)
    } catch (e: CancellationException) {
        throw e
    } catch (e: Throwable) {
        DyResult.Error(e.message?.takeIf { it.isNotBlank() } ?: "出错了，请稍后再试", throwable = e)
    }

    suspend fun submitSingleQuestion(
        questionId: Int,
        userAnswer: String,
        timeTaken: Int
    ): DyResult<SubmitSingleQuestionResult> = try {
        // A missing id, or one that is not an integer such as "abc", aborts before any network
        // call with a login-required error.
        val uid = tokenStore.userId()?.toIntOrNull() ?: error("请先登录")
        val r = api.submitSingleQuestion(
            SubmitSingleQuestionRequest(uid, questionId, userAnswer, timeTaken)
        )
        // After this check, r.data is known to be non-null, which lets the next line return it
        // directly.
        if (!r.success || r.data == null) error(r.message ?: "提交失败")
        DyResult.Success(r.data)
    } catch (e: HttpException) {
        DyResult.Error(e.friendlyHttpMessage(), e.code(), e)
    } catch (e: IOException) {
        DyResult.Error("网络连接失败，请检查网络后重试", throwable = e)
    } catch (e: CancellationException) {
        throw e
    } catch (e: Throwable) {
        DyResult.Error(e.message?.takeIf { it.isNotBlank() } ?: "出错了，请稍后再试", throwable = e)
    }

    suspend fun setFavorite(questionId: Int, isFavorite: Boolean): DyResult<Unit> = try {
        val uid = tokenStore.userId()?.toIntOrNull() ?: error("请先登录")
        val r = api.setFavorite(FavoriteRequest(uid, questionId, isFavorite))
        // Only the success flag is checked, and no payload is expected back.
        if (!r.success) error(r.message ?: "操作失败")
        DyResult.Success(Unit)
    } catch (e: HttpException) {
        DyResult.Error(e.friendlyHttpMessage(), e.code(), e)
    } catch (e: IOException) {
        DyResult.Error("网络连接失败，请检查网络后重试", throwable = e)
    } catch (e: CancellationException) {
        throw e
    } catch (e: Throwable) {
        DyResult.Error(e.message?.takeIf { it.isNotBlank() } ?: "出错了，请稍后再试", throwable = e)
    }

    suspend fun favoriteStatus(questionId: Int): DyResult<Boolean> = try {
        val uid = tokenStore.userId()?.toIntOrNull() ?: error("请先登录")
        // Only isFavorite is read; the response has no success check here.
        DyResult.Success(api.favoriteStatus(FavoriteStatusRequest(uid, questionId)).isFavorite)
    } catch (e: HttpException) {
        DyResult.Error(e.friendlyHttpMessage(), e.code(), e)
    } catch (e: IOException) {
        DyResult.Error("网络连接失败，请检查网络后重试", throwable = e)
    } catch (e: CancellationException) {
        throw e
    } catch (e: Throwable) {
        DyResult.Error(e.message?.takeIf { it.isNotBlank() } ?: "出错了，请稍后再试", throwable = e)
    }

    suspend fun askGpt(q: McqQuestionDto, userQuestion: String): DyResult<String> = try {
        val uid = tokenStore.userId()?.toIntOrNull() ?: error("请先登录")
        // Blank or null options are dropped, and buildMap keeps insertion order, so keys stay in A
        // to E order with gaps. For example, options A and C alone give {A, C}.
        val opts = buildMap {
            q.option_a?.takeIf { it.isNotBlank() }?.let { put("A", it) }
            q.option_b?.takeIf { it.isNotBlank() }?.let { put("B", it) }
            q.option_c?.takeIf { it.isNotBlank() }?.let { put("C", it) }
            q.option_d?.takeIf { it.isNotBlank() }?.let { put("D", it) }
            q.option_e?.takeIf { it.isNotBlank() }?.let { put("E", it) }
        }
        // Multiple correct answers are comma-joined, for example ["A","C"] becomes "A,C", and a
        // null list becomes an empty string.
        val r = api.submitGptQuestion(
            GptQuestionRequest(
                userId = uid,
                questionId = q.id,
                question = q.question.orEmpty(),
                options = opts,
                correctAnswer = q.correct_answer.orEmpty().joinToString(","),
                explanation = q.analysis,
                userQuestion = userQuestion
            )
        )
        // A blank answer counts as failure even when success is true, so callers never receive an
        // empty string.
        if (!r.success || r.gptAnswer.isNullOrBlank()) error(r.message ?: "提问失败")
        DyResult.Success(r.gptAnswer)
    } catch (e: HttpException) {
        DyResult.Error(e.friendlyHttpMessage(), e.code(), e)
    } catch (e: IOException) {
        DyResult.Error("网络连接失败，请检查网络后重试", throwable = e)
    } catch (e: CancellationException) {
        throw e
    } catch (e: Throwable) {
        DyResult.Error(e.message?.takeIf { it.isNotBlank() } ?: "出错了，请稍后再试", throwable = e)
    }
}
