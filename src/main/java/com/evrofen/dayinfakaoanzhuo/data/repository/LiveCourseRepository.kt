/*
 * Fetches the live course list and one course's video data from ApiService, wrapping each outcome
 * in DyResult. Both methods treat an unsuccessful envelope as a failure and turn HTTP, network and
 * other errors into DyResult.Error with a user-facing message.
 */
package com.evrofen.dayinfakaoanzhuo.data.repository

import com.evrofen.dayinfakaoanzhuo.core.DyResult
import com.evrofen.dayinfakaoanzhuo.core.friendlyHttpMessage
import com.evrofen.dayinfakaoanzhuo.data.remote.api.ApiService
import java.io.IOException
import javax.inject.Inject
import javax.inject.Singleton
import kotlin.coroutines.cancellation.CancellationException
import retrofit2.HttpException

@Singleton
class LiveCourseRepository @Inject constructor(
    private val api: ApiService
) {

    suspend fun list(): DyResult<List<Map<String, Any?>>> = try {
        val env = api.liveCourses()
        // Throwing here routes the envelope's message through the Throwable branch below, which
        // falls back to a default text if that message is blank.
        if (!env.success) throw IllegalStateException(env.message ?: "获取失败")
        // Null data becomes an empty list, not an error.
        DyResult.Success(env.data ?: emptyList())
    } catch (e: HttpException) {
        // The HTTP status code is kept so callers can tell statuses apart.
        DyResult.Error(friendlyHttpMessage(e), e.code(), e)
    } catch (e: IOException) {
        DyResult.Error("网络连接失败，请检查网络后重试", null, e)
    } catch (e: CancellationException) {
        // Rethrowing keeps coroutine cancellation working; this clause must stay above the
        // Throwable catch, which would otherwise turn cancellation into an error result.
        throw e
    } catch (e: Throwable) {
        DyResult.Error(e.message?.takeIf { it.isNotBlank() } ?: "出错了，请稍后再试", null, e)
    }

    suspend fun video(courseId: Int): DyResult<Map<String, Any?>> = try {
        val env = api.courseVideo(courseId)
        if (!env.success) throw IllegalStateException(env.message ?: "获取失败")
        // Null data becomes an empty map, as in list().
        DyResult.Success(env.data ?: emptyMap())
    } catch (e: HttpException) {
        DyResult.Error(friendlyHttpMessage(e), e.code(), e)
    } catch (e: IOException) {
        DyResult.Error("网络连接失败，请检查网络后重试", null, e)
    } catch (e: CancellationException) {
        throw e
    } catch (e: Throwable) {
        DyResult.Error(e.message?.takeIf { it.isNotBlank() } ?: "出错了，请稍后再试", null, e)
    }
}
