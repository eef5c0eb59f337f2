/*
 * Wraps ApiService calls in suspend functions for subjective-question practice, simulated and real
 * exams, custom papers, exam submission, AI questions, exam history and remaining attempts. Most
 * of them check the envelope's success flag, turn a failed envelope into a thrown error() and
 * unwrap data. runCatchingResult then turns anything thrown into a DyResult. No state is shared
 * beyond the injected api, so calls are independent and can run in any order.
 */
package com.evrofen.dayinfakaoanzhuo.data.repository

import com.evrofen.dayinfakaoanzhuo.core.DyResult
import com.evrofen.dayinfakaoanzhuo.core.friendlyHttpMessage
import com.evrofen.dayinfakaoanzhuo.data.remote.api.ApiService
import com.evrofen.dayinfakaoanzhuo.data.remote.dto.SubmitExamRequest
import com.evrofen.dayinfakaoanzhuo.data.remote.dto.UserExamResultDto
import com.evrofen.dayinfakaoanzhuo.data.remote.dto.ZhuguantiCategoryDto
import com.evrofen.dayinfakaoanzhuo.data.remote.dto.ZhuguantiQuestionDto

import java.io.IOException
import kotlin.coroutines.cancellation.CancellationException

import javax.inject.Inject
import javax.inject.Singleton

import retrofit2.HttpException

/**
 * 主观题相关接口。所有方法返回 [DyResult] 统一错误处理。
 *
 * 本类只做"一次调用 + envelope 解包"。
 */
@Singleton
class ZhuguantiRepository @Inject constructor(
    private val api: ApiService,
) {

    // 将 HTTP 错误、网络错误和其他异常统一转换为 DyResult.Error
    private inline fun <T> runCatchingResult(block: () -> T): DyResult<T> =
        try {
            // Because the helper is inline, block runs inside the caller's suspend function and
            // may call suspend API methods.
            DyResult.Success(block())
        } catch (e: HttpException) {
            // Only this branch carries a status code; the network and generic branches pass null.
            DyResult.Error(friendlyHttpMessage(e), e.code(), e)
        } catch (e: IOException) {
            DyResult.Error("网络连接失败，请检查网络后重试", null, e)
        } catch (e: CancellationException) {
            // Rethrowing keeps coroutine cancellation working instead of reporting it as a
            // failure; this catch must stay above the Throwable catch.
            throw e
        } catch (e: Throwable) {
            // error() calls in the methods below land here as IllegalStateException. For example,
            // a failed envelope with message "" throws error(""), whose blank message falls back
            // to the generic text.
            DyResult.Error(e.message?.takeIf { it.isNotBlank() } ?: "出错了，请稍后再试", null, e)
        }

    // ============================================
    // 主观题练习
    // ============================================

    suspend fun categories(): DyResult<List<ZhuguantiCategoryDto>> = runCatchingResult {
        val resp = api.zhuguantiCategories()
        if (!resp.success) error(resp.message ?: "获取失败")
        // A successful envelope with null data yields an empty list rather than an Error.
        resp.data ?: emptyList()
    }

    suspend fun questions(categoryId: Int): DyResult<List<ZhuguantiQuestionDto>> =
        runCatchingResult {
            val resp = api.zhuguantiQuestions(categoryId)
            if (!resp.success) error(resp.message ?: "获取失败")
            resp.data ?: emptyList()
        }

    // ============================================
    // 全真模拟 / 真题 / 自定义组卷
    // ============================================

    suspend fun fullSimulation(): DyResult<List<ZhuguantiQuestionDto>> = runCatchingResult {
        val resp = api.fullSimulationQuestions()
        if (!resp.success) error(resp.message ?: "获取失败")
        resp.data ?: emptyList()
    }

    suspend fun realExam(year: String): DyResult<List<ZhuguantiQuestionDto>> = runCatchingResult {
        val resp = api.realExamQuestions(year)
        if (!resp.success) error(resp.message ?: "获取失败")
        resp.data ?: emptyList()
    }

    suspend fun custom(body: Map<String, Any>): DyResult<List<ZhuguantiQuestionDto>> =
        runCatchingResult {
            val resp = api.customQuestions(body)
            if (!resp.success) error(resp.message ?: "获取失败")
            resp.data ?: emptyList()
        }

    // ============================================
    // 提交主观题 / AI 问答
    // ============================================

    /** 提交试卷，返回服务端结果 */
    suspend fun submitExam(req: SubmitExamRequest): DyResult<UserExamResultDto> =
        runCatchingResult {
            val resp = api.submitExam(req)
            if (!resp.success) error(resp.message ?: "提交失败")
            // A successful envelope with null data is still reported as an Error here, unlike the
            // list endpoints.
            resp.data ?: error("提交失败")
        }

    /**
     * AI 问答。
     *
     * 返回原始 data map，由调用方自取所需字段。
     */
    suspend fun ask(body: Map<String, Any>): DyResult<Map<String, Any>> = runCatchingResult {
        val resp = api.askQuestion(body)
        if (!resp.success) error(resp.message ?: "提交失败")
        // Null data becomes an empty map, so callers must handle missing keys.
        resp.data ?: emptyMap()
    }

    suspend fun examHistory(): DyResult<List<UserExamResultDto>> = runCatchingResult {
        val resp = api.userExamResults()
        if (!resp.success) error(resp.message ?: "获取失败")
        resp.data ?: emptyList()
    }

    /** 返回 data 中的第一个值作为剩余次数，不检查 success 字段 */
    suspend fun remainingAttempts(): DyResult<Int> = runCatchingResult {
        val data = api.userRemainingAttempts().data
        // If data is null or empty this yields 0.
        data?.values?.firstOrNull() ?: 0
    }
}
