/*
 * Wraps ApiService calls for fortune predictions, prediction history and paid boost orders, and
 * turns each response envelope into a DyResult, or into a nullable string for boost results. Each
 * method checks the envelope's success flag and throws IllegalStateException with the server
 * message when it is false. A shared catch chain then maps HTTP errors to a friendly message with
 * the status code, IO errors to a network message, and anything else to its own message or a
 * default. CancellationException is rethrown so coroutine cancellation still propagates. No state
 * is kept between calls.
 */
package com.evrofen.dayinfakaoanzhuo.data.repository

import com.evrofen.dayinfakaoanzhuo.core.DyResult
import com.evrofen.dayinfakaoanzhuo.core.friendlyHttpMessage
import com.evrofen.dayinfakaoanzhuo.data.remote.api.ApiService
import com.evrofen.dayinfakaoanzhuo.data.remote.dto.FortunePredictData
import kotlin.coroutines.cancellation.CancellationException
import retrofit2.HttpException
import java.io.IOException
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class FortuneRepository @Inject constructor(
    private val api: ApiService,
) {
    suspend fun predict(
        examType: String,
        userName: String,
        numbers: List<Int>,
        birthDateTime: String? = null,
        birthPlace: String? = null,
    ): DyResult<FortunePredictData> {
        return try {
            // Chinese and English labels map to the same value, and an unknown type such as
            // "essay" silently becomes "objective" instead of failing.
            val normalizedExamType = when (examType) {
                "客观题", "objective" -> "objective"
                "主观题", "subjective" -> "subjective"
                else -> "objective"
            }

            // The map is mutable so the optional birth fields can be added only when given; absent
            // ones are left out of the request rather than sent as null.
            val payload = mutableMapOf<String, Any>(
                "examType" to normalizedExamType,
                "userName" to userName,
                "numbers" to numbers,
            )

            if (birthDateTime != null) {
                payload["birthDateTime"] = birthDateTime
            }
            if (birthPlace != null) {
                payload["birthPlace"] = birthPlace
            }

            val envelope = api.submitPrediction(payload)
            if (!envelope.success) {
                throw IllegalStateException(envelope.message ?: "预测失败")
            }
            // A true success flag alone is not enough, because a missing data or result also
            // throws and ends up as an Error through the Throwable catch.
            envelope.data?.result?.let { DyResult.Success(it) } ?: run {
                throw IllegalStateException(envelope.message ?: "预测失败")
            }
        } catch (e: HttpException) {
            DyResult.Error(friendlyHttpMessage(e), e.code(), e)
        } catch (e: IOException) {
            DyResult.Error("网络连接失败，请检查网络后重试", null, e)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            // A blank message such as "  " becomes null through ifBlank, so the generic fallback
            // text is used.
            DyResult.Error(e.message?.ifBlank { null } ?: "出错了，请稍后再试", null, e)
        }
    }

    suspend fun history(): DyResult<List<Map<String, Any?>>> {
        return try {
            val envelope = api.predictionHistory()
            if (!envelope.success) {
                throw IllegalStateException(envelope.message ?: "获取失败")
            }
            // Null data is returned as an empty list, so callers cannot tell it apart from an
            // empty history.
            DyResult.Success(envelope.data ?: emptyList())
        } catch (e: HttpException) {
            DyResult.Error(friendlyHttpMessage(e), e.code(), e)
        } catch (e: IOException) {
            DyResult.Error("网络连接失败，请检查网络后重试", null, e)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            DyResult.Error(e.message?.ifBlank { null } ?: "出错了，请稍后再试", null, e)
        }
    }

    suspend fun createBoostIntent(
        orderId: String,
        amount: Double,
        subject: String,
        hexagramData: String,
    ): DyResult<String> {
        return try {
            val envelope = api.createFortuneBoostIntent(mapOf(
                "orderId" to orderId,
                "totalAmount" to amount,
                "subject" to subject,
                "hexagramData" to hexagramData,
            ))
            // A blank or missing orderString counts as failure even when success is true.
            val orderString = envelope.data?.orderString.orEmpty()
            if (!envelope.success || orderString.isBlank()) {
                throw IllegalStateException(envelope.message ?: "下单失败")
            }
            DyResult.Success(orderString)
        } catch (e: HttpException) {
            DyResult.Error(friendlyHttpMessage(e), e.code(), e)
        } catch (e: IOException) {
            DyResult.Error("网络连接失败，请检查网络后重试", null, e)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            DyResult.Error(e.message?.ifBlank { null } ?: "出错了，请稍后再试", null, e)
        }
    }

    /**
     * Unlike the other methods, any failure here gives null and the cause is dropped.
     */
    suspend fun boostResult(orderId: String): String? {
        return try {
            val envelope = api.fortuneBoostResult(orderId)
            if (!envelope.success) return null
            val map = envelope.data
            
            // 尝试读取段落数组
            val sections = map?.get("sections") as? List<*>
            // For sections [{title:"A",content:"x"},{content:"y"}] this returns "### A\nx\n\ny".
            // Non-map items are skipped, and an all-blank result becomes null.
            if (!sections.isNullOrEmpty()) {
                return sections.mapNotNull { item ->
                    (item as? Map<*, *>)?.let {
                        val title = it["title"] as? String
                        val content = it["content"] as? String ?: ""
                        if (!title.isNullOrBlank()) "### $title\n$content" else content
                    }
                }.joinToString("\n\n").takeIf { it.isNotBlank() }
            }

            // 兜底：读取单段解读
            (map?.get("interpretation") ?: map?.get("content") ?: map?.get("result")) as? String
        } catch (e: Exception) {
            null
        }
    }
}
