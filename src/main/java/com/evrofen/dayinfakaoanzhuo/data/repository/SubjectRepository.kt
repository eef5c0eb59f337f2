/*
 * Wraps each call on the injected api in a suspending function that returns a DyResult, so callers
 * never see network exceptions apart from cancellation. Each method calls the endpoint and, except
 * chapterQuestions, checks the success flag. It unwraps data with an empty or default value, or
 * throws IllegalStateException so the catch-all turns the server message into the error text.
 * HttpException keeps its status code, IOException gets a fixed network message, and
 * CancellationException is rethrown. The class holds no state besides api, so concurrent calls
 * share nothing.
 */
package com.evrofen.dayinfakaoanzhuo.data.repository

import com.evrofen.dayinfakaoanzhuo.core.DyResult
import com.evrofen.dayinfakaoanzhuo.core.friendlyHttpMessage
import com.evrofen.dayinfakaoanzhuo.data.remote.api.ApiService
import com.evrofen.dayinfakaoanzhuo.data.remote.dto.ChapterStatsDto
import com.evrofen.dayinfakaoanzhuo.data.remote.dto.StudyCardDto
import com.evrofen.dayinfakaoanzhuo.data.remote.dto.SubjectDto
import com.evrofen.dayinfakaoanzhuo.data.remote.dto.TypeStatDto

import java.io.IOException

import javax.inject.Inject
import javax.inject.Singleton

import kotlin.coroutines.cancellation.CancellationException
import retrofit2.HttpException

/**
 * 学习端科目/章节/学习卡片仓库。
 */
@Singleton
class SubjectRepository @Inject constructor(
    private val api: ApiService,
) {
    suspend fun subjects(): DyResult<List<SubjectDto>> = try {
        val resp = api.subjects()
        // Successful responses with null data become an empty list, so callers cannot tell a
        // missing payload from an empty one.
        if (resp.success) DyResult.Success(resp.data ?: emptyList())
        else throw IllegalStateException(resp.message ?: "获取失败")
    } catch (e: HttpException) {
        // e.code() keeps the HTTP status in the Error so callers can branch on it, for example on
        // 401.
        DyResult.Error(e.friendlyHttpMessage(), e.code(), e)
    } catch (e: IOException) {
        DyResult.Error("网络连接失败，请检查网络后重试", null, e)
    } catch (t: CancellationException) {
        // This branch must sit before the Throwable branch; without it a cancelled coroutine would
        // be swallowed and reported as an ordinary Error.
        throw t
    } catch (t: Throwable) {
        // A failed response lands here through the IllegalStateException above. A null message
        // becomes "获取失败", but a server message of "" is not null, so the blank check replaces it
        // with "出错了，请稍后再试".
        DyResult.Error(t.message?.takeIf { it.isNotBlank() } ?: "出错了，请稍后再试", null, t)
    }

    /**
     * Same flow as subjects(), against the mcqSubjects endpoint.
     */
    suspend fun mcqSubjects(): DyResult<List<SubjectDto>> = try {
        val resp = api.mcqSubjects()
        if (resp.success) DyResult.Success(resp.data ?: emptyList())
        else throw IllegalStateException(resp.message ?: "获取失败")
    } catch (e: HttpException) {
        DyResult.Error(e.friendlyHttpMessage(), e.code(), e)
    } catch (e: IOException) {
        DyResult.Error("网络连接失败，请检查网络后重试", null, e)
    } catch (t: CancellationException) {
        throw t
    } catch (t: Throwable) {
        DyResult.Error(t.message?.takeIf { it.isNotBlank() } ?: "出错了，请稍后再试", null, t)
    }

    /**
     * subjectId is passed through unchecked; any rejection comes back from the server as an Error.
     */
    suspend fun studyCards(subjectId: Int): DyResult<List<StudyCardDto>> = try {
        val resp = api.studyCards(subjectId)
        if (resp.success) DyResult.Success(resp.data ?: emptyList())
        else throw IllegalStateException(resp.message ?: "获取失败")
    } catch (e: HttpException) {
        DyResult.Error(e.friendlyHttpMessage(), e.code(), e)
    } catch (e: IOException) {
        DyResult.Error("网络连接失败，请检查网络后重试", null, e)
    } catch (t: CancellationException) {
        throw t
    } catch (t: Throwable) {
        DyResult.Error(t.message?.takeIf { it.isNotBlank() } ?: "出错了，请稍后再试", null, t)
    }

    /**
     * Returns the same StudyCardDto list shape as studyCards, from a different endpoint.
     */
    suspend fun questionChapters(subjectId: Int): DyResult<List<StudyCardDto>> = try {
        val resp = api.questionChapters(subjectId)
        if (resp.success) DyResult.Success(resp.data ?: emptyList())
        else throw IllegalStateException(resp.message ?: "获取失败")
    } catch (e: HttpException) {
        DyResult.Error(e.friendlyHttpMessage(), e.code(), e)
    } catch (e: IOException) {
        DyResult.Error("网络连接失败，请检查网络后重试", null, e)
    } catch (t: CancellationException) {
        throw t
    } catch (t: Throwable) {
        DyResult.Error(t.message?.takeIf { it.isNotBlank() } ?: "出错了，请稍后再试", null, t)
    }

    /** 不检查 success，题目与服务端 message 一并返回给调用方。 */
    suspend fun chapterQuestions(
        chapterId: Int,
        type: String? = null,
        preference: String? = null,
        count: Int? = null,
    ): DyResult<PracticeFetch> = try {
        // The success flag is not consulted, so a response with success false still yields Success
        // carrying its message; callers must inspect message themselves.
        val resp = api.chapterQuestions(chapterId, type, preference, count)
        // totalQuestions and returnedQuestions are copied as received and not compared, so a count
        // smaller than requested is visible only by comparing them.
        DyResult.Success(
            PracticeFetch(
                questions = resp.data ?: emptyList(),
                totalQuestions = resp.totalQuestions,
                returnedQuestions = resp.returnedQuestions,
                message = resp.message,
            ),
        )
    } catch (e: HttpException) {
        DyResult.Error(e.friendlyHttpMessage(), e.code(), e)
    } catch (e: IOException) {
        DyResult.Error("网络连接失败，请检查网络后重试", null, e)
    } catch (t: CancellationException) {
        throw t
    } catch (t: Throwable) {
        DyResult.Error(t.message?.takeIf { it.isNotBlank() } ?: "出错了，请稍后再试", null, t)
    }

    suspend fun chapterStats(chapterId: Int): DyResult<ChapterStatsDto> = try {
        val resp = api.chapterStats(chapterId)
        // Null data becomes ChapterStatsDto() built with its default arguments rather than an
        // Error.
        if (resp.success) DyResult.Success(resp.data ?: ChapterStatsDto())
        else throw IllegalStateException(resp.message ?: "获取失败")
    } catch (e: HttpException) {
        DyResult.Error(e.friendlyHttpMessage(), e.code(), e)
    } catch (e: IOException) {
        DyResult.Error("网络连接失败，请检查网络后重试", null, e)
    } catch (t: CancellationException) {
        throw t
    } catch (t: Throwable) {
        DyResult.Error(t.message?.takeIf { it.isNotBlank() } ?: "出错了，请稍后再试", null, t)
    }

    /** 科目按题型的统计。 */
    suspend fun subjectTypeStats(subjectId: Int): DyResult<Map<String, TypeStatDto>> = try {
        val resp = api.mcqSubjectStatsTyped(subjectId)
        // Null data becomes an empty map, so a subject without stats looks like a subject with no
        // question types.
        if (resp.success) DyResult.Success(resp.data ?: emptyMap())
        else throw IllegalStateException(resp.message ?: "获取失败")
    } catch (e: HttpException) {
        DyResult.Error(e.friendlyHttpMessage(), e.code(), e)
    } catch (e: IOException) {
        DyResult.Error("网络连接失败，请检查网络后重试", null, e)
    } catch (t: CancellationException) {
        throw t
    } catch (t: Throwable) {
        DyResult.Error(t.message?.takeIf { it.isNotBlank() } ?: "出错了，请稍后再试", null, t)
    }

    suspend fun studyCard(cardId: Int): DyResult<StudyCardDto> = try {
        val resp = api.studyCard(cardId)
        // Unlike the list methods, null data has no empty fallback here, so success with null data
        // is treated as a failure and reported with resp.message or "获取失败".
        if (resp.success && resp.data != null) DyResult.Success(resp.data)
        else throw IllegalStateException(resp.message ?: "获取失败")
    } catch (e: HttpException) {
        DyResult.Error(e.friendlyHttpMessage(), e.code(), e)
    } catch (e: IOException) {
        DyResult.Error("网络连接失败，请检查网络后重试", null, e)
    } catch (t: CancellationException) {
        throw t
    } catch (t: Throwable) {
        DyResult.Error(t.message?.takeIf { it.isNotBlank() } ?: "出错了，请稍后再试", null, t)
    }

    /** 标记卡片完成/取消完成。 */
    suspend fun markCardComplete(chapterId: Int, completed: Boolean): DyResult<Unit> = try {
        // The body is a one-entry map {"isCompleted": completed}; the same call both sets and
        // clears completion depending on the flag.
        val resp = api.markCardComplete(chapterId, mapOf("isCompleted" to completed))
        // Failures fall back to "更新失败" here instead of "获取失败", because this call writes rather
        // than reads.
        if (resp.success) DyResult.Success(Unit)
        else throw IllegalStateException(resp.message ?: "更新失败")
    } catch (e: HttpException) {
        DyResult.Error(e.friendlyHttpMessage(), e.code(), e)
    } catch (e: IOException) {
        DyResult.Error("网络连接失败，请检查网络后重试", null, e)
    } catch (t: CancellationException) {
        throw t
    } catch (t: Throwable) {
        DyResult.Error(t.message?.takeIf { it.isNotBlank() } ?: "出错了，请稍后再试", null, t)
    }
}
