/*
 * Runs a block and wraps the outcome in DyResult. HTTP errors keep their status code and get a
 * user-facing Chinese message. IO errors get a fixed network message, cancellation is rethrown,
 * and any other throwable uses its own message or a default. For HTTP errors, a message taken from
 * the response body wins when it contains Chinese.
 */
package com.evrofen.dayinfakaoanzhuo.core

import java.io.IOException
import kotlin.coroutines.cancellation.CancellationException
import org.json.JSONObject
import retrofit2.HttpException

/**
 * 把网络请求包进 [DyResult]，统一错误语义：
 * 把 HTTP / 网络异常翻译成给用户看的中文，落到 [DyResult.Error]。
 */
inline fun <T> runCatchingDy(block: () -> T): DyResult<T> = try {
    DyResult.Success(block())
} catch (t: HttpException) {
    DyResult.Error(friendlyHttpMessage(t), code = t.code(), throwable = t)
} catch (t: IOException) {
    DyResult.Error("网络连接失败，请检查网络后重试", throwable = t)
} catch (t: CancellationException) {
    // This must come before the Throwable catch. Otherwise coroutine cancellation would be turned
    // into an Error instead of propagating.
    throw t
} catch (t: Throwable) {
    DyResult.Error(t.message?.takeIf { it.isNotBlank() } ?: "出错了，请稍后再试", throwable = t)
}

/** [runCatchingDy] under the names the repositories call it by */
inline fun <T> apiCall(block: () -> T): DyResult<T> = runCatchingDy(block)

inline fun <T> safeApiCall(block: () -> T): DyResult<T> = runCatchingDy(block)

@JvmName("friendlyHttpMessageOf")
fun HttpException.friendlyHttpMessage(): String = friendlyHttpMessage(this)

/** 按状态码给出用户友好文案 */
fun friendlyHttpMessage(t: HttpException): String {
    // Reading or parsing the error body may fail, which leaves parsed null and falls back to
    // status-based text.
    val parsed = runCatching { t.response()?.errorBody()?.string() }.getOrNull()
        ?.let { s -> extractMessage(s) }
    // 服务端已给出明确中文文案，直接用（不论什么状态码）
    if (parsed != null && parsed.any { it.code in 0x4E00..0x9FFF }) return parsed
    return when (t.code()) {
        401 -> "登录已过期，请重新登录"
        // For 403, a body containing "Invalid token" maps to re-login text; otherwise the body
        // message or a generic text is used.
        403 -> if (parsed != null && parsed.contains("Invalid token")) "登录状态失效，请重新登录"
        else parsed ?: "没有权限执行该操作"
        404 -> "内容不存在或已下线"
        429 -> "操作太频繁，请稍后再试"
        in 500..Int.MAX_VALUE -> "服务器开小差了，请稍后再试"
        else -> parsed ?: "请求失败（${t.code()}），请稍后再试"
    }
}

/** 从错误响应体中取出 message 字段 */
fun extractMessage(body: String): String? =
    runCatching { JSONObject(body).optString("message").ifBlank { null } }.getOrNull()
        // JSON 解析失败时，直接正则抓 "message":"..."
        ?: Regex("\"message\"\\s*:\\s*\"([^\"]*)\"").find(body)?.groupValues?.getOrNull(1)
