/*
 * Wraps each remote call of the question-and-answer API in a DyResult, so callers get either
 * Success or Error and never an exception, except on coroutine cancellation. Every method follows
 * the same path: call ApiService, check the response's success flag, and turn a false flag into
 * error(), an IllegalStateException whose message the final Throwable catch converts into an
 * Error. Only qaInteract and remainingQuestions first read the user id from TokenStore, and they
 * fail before any network call when it is missing. The class keeps no state of its own beyond the
 * two injected dependencies.
 */
package com.evrofen.dayinfakaoanzhuo.data.repository

import com.evrofen.dayinfakaoanzhuo.core.DyResult
import com.evrofen.dayinfakaoanzhuo.core.friendlyHttpMessage
import com.evrofen.dayinfakaoanzhuo.data.local.TokenStore
import com.evrofen.dayinfakaoanzhuo.data.remote.api.ApiService
import com.evrofen.dayinfakaoanzhuo.data.remote.dto.GeneralQaDto
import com.evrofen.dayinfakaoanzhuo.data.remote.dto.GeneralQuestionRequest
import com.evrofen.dayinfakaoanzhuo.data.remote.dto.GeneralQuestionResponse
import com.evrofen.dayinfakaoanzhuo.data.remote.dto.QaItemDto

import java.io.IOException

import javax.inject.Inject
import javax.inject.Singleton

import kotlin.coroutines.cancellation.CancellationException
import retrofit2.HttpException

/**
 * Only one instance is injected, and it holds no mutable fields, so it can be shared across
 * callers.
 */
@Singleton
class AiRepository @Inject constructor(
    private val api: ApiService,
    private val tokenStore: TokenStore,
) {
    // 通用智能体提问
    suspend fun ask(userQuestion: String): DyResult<GeneralQuestionResponse> = try {
        val r = api.submitGeneralQuestion(GeneralQuestionRequest(userQuestion))
        // A false success flag with no message still yields an Error, using the fallback text.
        if (r.success) DyResult.Success(r) else error(r.message ?: "问答失败")
    } catch (e: HttpException) {
        // Retrofit raises HttpException for non-2xx replies, and the HTTP status is kept in
        // httpCode.
        DyResult.Error(e.friendlyHttpMessage(), httpCode = e.code(), cause = e)
    } catch (e: IOException) {
        // IOException covers transport failures such as timeouts or no connection, so all of them
        // get the same fixed network message.
        DyResult.Error("网络连接失败，请检查网络后重试", cause = e)
    } catch (t: CancellationException) {
        // CancellationException is an IllegalStateException, so this catch must come before
        // Throwable; otherwise a cancelled coroutine would be reported as an Error instead of
        // being cancelled.
        throw t
    } catch (t: Throwable) {
        // A null or blank message, for example from a bare exception, falls back to the generic
        // retry text.
        DyResult.Error(t.message?.takeIf { it.isNotBlank() } ?: "出错了，请稍后再试", cause = t)
    }

    // 问答列表，可按科目筛选
    suspend fun qaList(subjectId: Int? = null): DyResult<List<GeneralQaDto>> = try {
        val r = api.qaList(subjectId)
        // A successful response with null data is treated as an empty list rather than a failure.
        if (r.success) DyResult.Success(r.data ?: emptyList()) else error(r.message ?: "获取失败")
    } catch (e: HttpException) {
        DyResult.Error(e.friendlyHttpMessage(), httpCode = e.code(), cause = e)
    } catch (e: IOException) {
        DyResult.Error("网络连接失败，请检查网络后重试", cause = e)
    } catch (t: CancellationException) {
        throw t
    } catch (t: Throwable) {
        DyResult.Error(t.message?.takeIf { it.isNotBlank() } ?: "出错了，请稍后再试", cause = t)
    }

    // 问答详情
    suspend fun qaDetail(id: Int): DyResult<GeneralQaDto> = try {
        val r = api.qaDetail(id)
        // Unlike the list calls, a detail has no empty default, so success with null data becomes
        // an Error.
        if (r.success && r.data != null) DyResult.Success(r.data) else error(r.message ?: "获取失败")
    } catch (e: HttpException) {
        DyResult.Error(e.friendlyHttpMessage(), httpCode = e.code(), cause = e)
    } catch (e: IOException) {
        DyResult.Error("网络连接失败，请检查网络后重试", cause = e)
    } catch (t: CancellationException) {
        throw t
    } catch (t: Throwable) {
        DyResult.Error(t.message?.takeIf { it.isNotBlank() } ?: "出错了，请稍后再试", cause = t)
    }

    // 对问答的互动操作，reason 非空时一并提交
    suspend fun qaInteract(qaId: Int, action: String, value: Boolean, reason: String = ""): DyResult<Unit> = try {
        // A missing id or a non-numeric one such as "abc" throws here and ends as an Error
        // carrying the login prompt.
        val uid = tokenStore.userId()?.toIntOrNull() ?: error("请先登录")
        val body = mutableMapOf<String, Any>("userId" to uid, "questionId" to qaId, "action" to action, "value" to value)
        // The reason key is sent only when the string has at least one character, so "" is left
        // out but " " is still sent.
        if (reason.isNotEmpty()) body["reason"] = reason
        val r = api.qaInteract(body)
        // The response body is not read beyond its flag and message, so success maps to Unit.
        if (r.success) DyResult.Success(Unit) else error(r.message ?: "操作失败")
    } catch (e: HttpException) {
        DyResult.Error(e.friendlyHttpMessage(), httpCode = e.code(), cause = e)
    } catch (e: IOException) {
        DyResult.Error("网络连接失败，请检查网络后重试", cause = e)
    } catch (t: CancellationException) {
        throw t
    } catch (t: Throwable) {
        DyResult.Error(t.message?.takeIf { it.isNotBlank() } ?: "出错了，请稍后再试", cause = t)
    }

    // 我的：问答记录
    suspend fun myQas(): DyResult<List<QaItemDto>> = try {
        val r = api.userQas()
        if (r.success) DyResult.Success(r.data ?: emptyList()) else error(r.message ?: "获取失败")
    } catch (e: HttpException) {
        DyResult.Error(e.friendlyHttpMessage(), httpCode = e.code(), cause = e)
    } catch (e: IOException) {
        DyResult.Error("网络连接失败，请检查网络后重试", cause = e)
    } catch (t: CancellationException) {
        throw t
    } catch (t: Throwable) {
        DyResult.Error(t.message?.takeIf { it.isNotBlank() } ?: "出错了，请稍后再试", cause = t)
    }

    // 我的：通用智能体的问答记录
    suspend fun myGeneralQuestions(): DyResult<List<GeneralQaDto>> = try {
        val r = api.userGeneralQuestions()
        // Null data becomes an empty list, the same way as in qaList.
        if (r.success) DyResult.Success(r.data ?: emptyList()) else error(r.message ?: "获取失败")
    } catch (e: HttpException) {
        DyResult.Error(e.friendlyHttpMessage(), httpCode = e.code(), cause = e)
    } catch (e: IOException) {
        DyResult.Error("网络连接失败，请检查网络后重试", cause = e)
    } catch (t: CancellationException) {
        throw t
    } catch (t: Throwable) {
        DyResult.Error(t.message?.takeIf { it.isNotBlank() } ?: "出错了，请稍后再试", cause = t)
    }

    // 我的：删除问答
    suspend fun deleteQa(id: Int): DyResult<Unit> = try {
        val r = api.deleteUserQa(id)
        // As in qaInteract, only the flag and message are checked.
        if (r.success) DyResult.Success(Unit) else error(r.message ?: "删除失败")
    } catch (e: HttpException) {
        DyResult.Error(e.friendlyHttpMessage(), httpCode = e.code(), cause = e)
    } catch (e: IOException) {
        DyResult.Error("网络连接失败，请检查网络后重试", cause = e)
    } catch (t: CancellationException) {
        throw t
    } catch (t: Throwable) {
        DyResult.Error(t.message?.takeIf { it.isNotBlank() } ?: "出错了，请稍后再试", cause = t)
    }

    // 剩余提问次数：取返回 map 中的第一个值，缺省为 0
    suspend fun remainingQuestions(): DyResult<Int> = try {
        val uid = tokenStore.userId()?.toIntOrNull() ?: error("请先登录")
        val r = api.remainingQuestions(uid)
        // The value comes from the first entry in the map's iteration order, whatever its key. For
        // example, {"remaining": 3} gives 3, and null data or an empty map gives 0.
        if (r.success) DyResult.Success(r.data?.values?.firstOrNull() ?: 0) else error(r.message ?: "获取失败")
    } catch (e: HttpException) {
        DyResult.Error(e.friendlyHttpMessage(), httpCode = e.code(), cause = e)
    } catch (e: IOException) {
        DyResult.Error("网络连接失败，请检查网络后重试", cause = e)
    } catch (t: CancellationException) {
        throw t
    } catch (t: Throwable) {
        DyResult.Error(t.message?.takeIf { it.isNotBlank() } ?: "出错了，请稍后再试", cause = t)
    }
}
