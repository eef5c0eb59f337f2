/*
 * Exposes the stats endpoints of ApiService as suspending calls that return DyResult. Each method
 * unwraps a response envelope and throws via error() when success is false. Missing data becomes
 * an empty default, except in userStats. safeCall turns any thrown exception into DyResult.Error,
 * but lets cancellation through.
 */
package com.evrofen.dayinfakaoanzhuo.data.repository

import com.evrofen.dayinfakaoanzhuo.core.DyResult
import com.evrofen.dayinfakaoanzhuo.core.friendlyHttpMessage
import com.evrofen.dayinfakaoanzhuo.data.remote.api.ApiService
import com.evrofen.dayinfakaoanzhuo.data.remote.dto.SubjectStatsDto
import com.evrofen.dayinfakaoanzhuo.data.remote.dto.UserStatsDto
import com.evrofen.dayinfakaoanzhuo.data.remote.dto.WeeklyStatDto
import kotlin.coroutines.cancellation.CancellationException
import retrofit2.HttpException
import java.io.IOException
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class StatsRepository @Inject constructor(
    private val api: ApiService,
) {
    suspend fun userStats(): DyResult<UserStatsDto> = safeCall {
        val env = api.userStats()
        // Here null data counts as a failure. error() throws IllegalStateException, which the
        // Throwable branch of safeCall turns into an Error carrying this message.
        if (!env.success || env.data == null) error(env.message ?: "获取失败")
        env.data
    }

    suspend fun subjectStats(subjectId: Int): DyResult<SubjectStatsDto> = safeCall {
        val env = api.subjectStats(subjectId)
        if (!env.success) error(env.message ?: "获取失败")
        env.data ?: SubjectStatsDto()
    }

    suspend fun weekly(): DyResult<List<WeeklyStatDto>> = safeCall {
        val env = api.weeklyStats()
        if (!env.success) error(env.message ?: "获取失败")
        env.data ?: emptyList()
    }

    /** 后端返回 map，取其中第一个值 */
    suspend fun totalQuestionCount(): DyResult<Int> = safeCall {
        val env = api.totalQuestionCount()
        if (!env.success) error(env.message ?: "获取失败")
        val map = env.data ?: emptyMap()
        // For example, a map of {"total": 120} gives 120, and an empty or null map gives 0.
        map.values.firstOrNull() ?: 0
    }

    /** 将 HTTP、网络及其他异常统一转换为 DyResult.Error */
    private inline fun <T> safeCall(block: () -> T): DyResult<T> =
        try {
            DyResult.Success(block())
        } catch (e: HttpException) {
            DyResult.Error(friendlyHttpMessage(e), e.code(), e)
        } catch (e: IOException) {
            DyResult.Error("网络连接失败，请检查网络后重试", null, e)
        } catch (e: CancellationException) {
            // Rethrown so that coroutine cancellation is not reported as an Error. It must come
            // before the Throwable catch.
            throw e
        } catch (e: Throwable) {
            // A null or blank message falls back to the generic text.
            DyResult.Error(e.message?.takeIf { it.isNotBlank() } ?: "出错了，请稍后再试", null, e)
        }
}
