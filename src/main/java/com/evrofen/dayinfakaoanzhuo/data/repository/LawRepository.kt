/*
 * Wraps the law endpoints of ApiService and turns each response into a DyResult, so callers get a
 * value or an error message instead of an exception. Every method follows the same path: call the
 * API, reject an envelope whose success flag is false, and replace null data with an empty
 * collection. Any failure is sorted by type into a DyResult.Error, except coroutine cancellation,
 * which is rethrown.
 */
package com.evrofen.dayinfakaoanzhuo.data.repository

import com.evrofen.dayinfakaoanzhuo.core.DyResult
import com.evrofen.dayinfakaoanzhuo.core.friendlyHttpMessage
import com.evrofen.dayinfakaoanzhuo.data.remote.api.ApiService
import com.evrofen.dayinfakaoanzhuo.data.remote.dto.Envelope
import java.io.IOException
import javax.inject.Inject
import javax.inject.Singleton
import kotlin.coroutines.cancellation.CancellationException
import retrofit2.HttpException

/**
 * Scoped as a singleton, so the injector shares one instance.
 */
@Singleton
class LawRepository @Inject constructor(
    private val api: ApiService
) {
    /**
     * Fetches the category list.
     */
    suspend fun categories(): DyResult<List<Map<String, Any?>>> = try {
        val env = api.lawCategories()
        // error() throws IllegalStateException, which the Throwable catch below turns into an
        // Error through the else branch; for example, success=false with message="" gives a blank
        // message and so the generic fallback text.
        if (!env.success) error(env.message ?: "获取失败")
        // Null data with success=true is reported as success with an empty list, not as an error.
        DyResult.Success(env.data ?: emptyList())
    } catch (e: CancellationException) {
        // Rethrown first so cancellation reaches the coroutine instead of becoming an Error.
        throw e
    } catch (e: Throwable) {
        // HttpException keeps its status code, IOException gets a fixed network text, and anything
        // else shows its own message only when it is non-blank.
        when (e) {
            is HttpException -> DyResult.Error(friendlyHttpMessage(e), code = e.code(), cause = e)
            is IOException -> DyResult.Error("网络连接失败，请检查网络后重试", cause = e)
            else -> DyResult.Error(e.message?.takeIf { it.isNotBlank() } ?: "出错了，请稍后再试", cause = e)
        }
    }

    /**
     * Same flow as categories, scoped to one categoryId.
     */
    suspend fun lawsOf(categoryId: Int): DyResult<List<Map<String, Any?>>> = try {
        val env = api.laws(categoryId)
        if (!env.success) error(env.message ?: "获取失败")
        DyResult.Success(env.data ?: emptyList())
    } catch (e: CancellationException) {
        throw e
    } catch (e: Throwable) {
        when (e) {
            is HttpException -> DyResult.Error(friendlyHttpMessage(e), code = e.code(), cause = e)
            is IOException -> DyResult.Error("网络连接失败，请检查网络后重试", cause = e)
            else -> DyResult.Error(e.message?.takeIf { it.isNotBlank() } ?: "出错了，请稍后再试", cause = e)
        }
    }

    /**
     * A null body becomes an empty map, so callers cannot tell a missing law from an empty one.
     */
    suspend fun law(lawId: Int): DyResult<Map<String, Any?>> = try {
        val env = api.law(lawId)
        if (!env.success) error(env.message ?: "获取失败")
        DyResult.Success(env.data ?: emptyMap())
    } catch (e: CancellationException) {
        throw e
    } catch (e: Throwable) {
        when (e) {
            is HttpException -> DyResult.Error(friendlyHttpMessage(e), code = e.code(), cause = e)
            is IOException -> DyResult.Error("网络连接失败，请检查网络后重试", cause = e)
            else -> DyResult.Error(e.message?.takeIf { it.isNotBlank() } ?: "出错了，请稍后再试", cause = e)
        }
    }

    /**
     * 全量制度列表。
     */
    suspend fun allLaws(): DyResult<List<Map<String, Any?>>> = try {
        val env = api.allLaws()
        if (!env.success) error(env.message ?: "获取失败")
        DyResult.Success(env.data ?: emptyList())
    } catch (e: CancellationException) {
        throw e
    } catch (e: Throwable) {
        when (e) {
            is HttpException -> DyResult.Error(friendlyHttpMessage(e), code = e.code(), cause = e)
            is IOException -> DyResult.Error("网络连接失败，请检查网络后重试", cause = e)
            else -> DyResult.Error(e.message?.takeIf { it.isNotBlank() } ?: "出错了，请稍后再试", cause = e)
        }
    }

    /**
     * 全量制度「索引」。
     */
    suspend fun lawIndex(): DyResult<List<Map<String, Any?>>> = try {
        // Same handling as allLaws, against the index endpoint.
        val env = api.lawIndex()
        if (!env.success) error(env.message ?: "获取失败")
        DyResult.Success(env.data ?: emptyList())
    } catch (e: CancellationException) {
        throw e
    } catch (e: Throwable) {
        when (e) {
            is HttpException -> DyResult.Error(friendlyHttpMessage(e), code = e.code(), cause = e)
            is IOException -> DyResult.Error("网络连接失败，请检查网络后重试", cause = e)
            else -> DyResult.Error(e.message?.takeIf { it.isNotBlank() } ?: "出错了，请稍后再试", cause = e)
        }
    }
}
