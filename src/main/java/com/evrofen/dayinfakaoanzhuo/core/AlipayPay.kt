/*
 * Starts an Alipay payment off the main thread and converts the SDK's resultStatus string into a
 * sealed PayResult. A blank order string fails before the SDK is created. Success, cancel and
 * pending codes get their own variants, and every other code becomes Failed. Thrown errors are
 * logged and also returned as Failed, so pay does not throw for SDK failures.
 */
package com.evrofen.dayinfakaoanzhuo.core

import android.app.Activity
import android.util.Log
import com.alipay.sdk.app.PayTask
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 支付宝支付工具类
 * 通过 Payment SDK (PayTask.payV2) 拉起客户端完成支付。
 */
object AlipayPay {
    private const val TAG = "AlipayPay"

    /**
     * Being sealed, a when over PayResult can cover every outcome without an else branch.
     */
    sealed interface PayResult {
        data object Success : PayResult          // 9000
        data object UserCancelled : PayResult    // 6001
        data class Pending(val message: String) : PayResult   // 8000 / 6004 处理中
        data class Failed(val message: String) : PayResult    // 其它
    }

    /** 拉起支付宝客户端完成支付，suspend 风格返回结果。 */
    suspend fun pay(activity: Activity, orderString: String): PayResult =
        withContext(Dispatchers.IO) {
            if (orderString.isBlank()) {
                Log.e(TAG, "orderString is blank, abort payV2")
                return@withContext PayResult.Failed("下单失败：订单信息为空")
            }
            // The install check only feeds the log line and does not stop the payment.
            val installed = isAlipayInstalled(activity)
            Log.d(TAG, "payV2 start, installed=$installed, orderLen=${orderString.length}")
            try {
                val payTask = PayTask(activity)
                val raw = payTask.payV2(orderString, true)
                Log.d(TAG, "payV2 result=$raw")
                // A reply without resultStatus becomes "-1", reaches the else branch and, with a
                // blank memo, yields "支付失败 (code=-1)".
                val status = raw["resultStatus"] ?: "-1"
                val memo = raw["memo"] ?: ""
                // The SDK's memo is preferred for the pending, 4000 and unknown codes, while 5000
                // and 6002 always use fixed messages.
                when (status) {
                    "9000" -> PayResult.Success
                    "6001" -> PayResult.UserCancelled
                    "8000", "6004" -> PayResult.Pending(memo.ifBlank { "支付处理中，请稍后查询订单状态" })
                    "5000" -> PayResult.Failed("请勿重复支付")
                    "6002" -> PayResult.Failed("网络异常，请检查后重试")
                    "4000" -> PayResult.Failed(memo.ifBlank { "支付失败，请稍后再试" })
                    else -> PayResult.Failed(memo.ifBlank { "支付失败 (code=$status)" })
                }
            } catch (e: Throwable) {
                Log.e(TAG, "payV2 threw", e)
                PayResult.Failed(e.message ?: "支付异常")
            }
        }

    /** 检查支付宝客户端是否安装 */
    fun isAlipayInstalled(activity: Activity): Boolean = try {
        // getPackageInfo throws when the package is absent, so the catch below is the
        // not-installed path.
        activity.packageManager.getPackageInfo("com.eg.android.AlipayGphone", 0) != null
    } catch (_: Throwable) {
        false
    }
}
