/*
 * Runs Alipay's v2 auth on the IO dispatcher and reduces the SDK's reply to the auth_code,
 * returning a failed Result for a non-success status, a missing result or a missing auth_code.
 */
package com.evrofen.dayinfakaoanzhuo.core

import android.app.Activity
import com.alipay.sdk.app.AuthTask
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 支付宝授权登录工具类
 *
 * 使用支付宝 SDK 的 v2 版本 auth 接口，获取 auth_code。
 */
object AlipayAuth {

    /**
     * 拉起支付宝授权登录，成功返回 auth_code，失败返回包含异常的 Result。
     */
    suspend fun authorize(activity: Activity, authInfo: String): Result<String> =
        withContext(Dispatchers.IO) {
            // Each error() below throws, and runCatching turns it into a failed Result instead of
            // letting it escape.
            runCatching {
                val authTask = AuthTask(activity)
                val result = authTask.authV2(authInfo, true)
                val resultInfo = result.entries.associateBy({ it.key }, { it.value })
                val resultStatus = resultInfo["resultStatus"]
                // A missing resultStatus is null, which also fails here; the message falls back to
                // the status when memo is absent.
                if (resultStatus != "9000") {
                    // 9000 = 成功
                    error("支付宝授权失败：${resultInfo["memo"] ?: resultStatus}")
                }
                // Example: "a=1&auth_code=XYZ" parses to {a=1, auth_code=XYZ}; a piece without "="
                // maps to itself on both sides, and a repeated key keeps its last value.
                val authResult = resultInfo["result"] ?: error("支付宝未返回授权结果")
                // result 为 & 分隔的 key=value 串
                val authCode = authResult
                    .split("&")
                    .associate { it.substringBefore("=") to it.substringAfter("=") }
                    .getOrElse("auth_code") { error("未拿到 auth_code，可能用户取消") }
                authCode
            }
        }
}
