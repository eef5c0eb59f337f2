/*
 * Wraps the payment calls of ApiService as suspend functions that return DyResult instead of
 * throwing. The two intent methods send a PaymentIntentRequest holding one id, check the success
 * flag and order string, and throw on failure so the shared catch chain builds DyResult.Error. The
 * catch order matters: HttpException keeps its status code, IOException gets a fixed network
 * message, CancellationException is rethrown, and any other Throwable keeps its own message or a
 * generic fallback.
 */
package com.evrofen.dayinfakaoanzhuo.data.repository

import com.evrofen.dayinfakaoanzhuo.core.DyResult
import com.evrofen.dayinfakaoanzhuo.core.friendlyHttpMessage
import com.evrofen.dayinfakaoanzhuo.data.remote.api.ApiService
import com.evrofen.dayinfakaoanzhuo.data.remote.dto.OrderStatusResponse
import com.evrofen.dayinfakaoanzhuo.data.remote.dto.PaymentIntentRequest
import java.io.IOException
import javax.inject.Inject
import javax.inject.Singleton
import kotlin.coroutines.cancellation.CancellationException
import retrofit2.HttpException

/**
 * 支付仓库
 * 封装支付相关业务：
 * 1. [createCourseIntent]：课程购买 -> 返回订单字符串
 * 2. [createBookIntent]：电子书购买 -> 返回订单字符串
 * 3. [queryOrder]：根据订单号查询支付状态
 */
@Singleton
class PaymentRepository @Inject constructor(
    private val api: ApiService
) {

    /**
     * 创建课程付款订单
     *
     * @param courseId 课程ID
     * @param amount 金额（元），请求中不使用；这里仅透传 courseId
     */
    suspend fun createCourseIntent(courseId: Int, amount: Double): DyResult<String> = try {
        // Only courseId is set; amount is accepted but never sent, and other request fields keep
        // their constructor defaults.
        val req = PaymentIntentRequest(
            courseId = courseId
        )
        val resp = api.createPaymentIntent(req)
        // A false success flag is turned into an exception, so the server message (or the fallback
        // when null) becomes the DyResult.Error message in the Throwable branch.
        if (!resp.success) throw IllegalStateException(resp.message ?: "创建订单失败")
        val orderString = resp.data?.orderString.orEmpty()
        // A null data object or a null order string becomes "" through orEmpty, so missing, empty
        // and whitespace-only values all fail here.
        if (orderString.isBlank()) throw IllegalStateException("订单字符串为空")
        DyResult.Success(orderString)
    } catch (e: HttpException) {
        DyResult.Error(message = e.friendlyHttpMessage(), code = e.code(), cause = e)
    } catch (e: IOException) {
        DyResult.Error(message = "网络连接失败，请检查网络后重试", cause = e)
    } catch (e: CancellationException) {
        // Cancellation must be rethrown before the Throwable branch, or coroutine cancellation
        // would be reported as an ordinary error.
        throw e
    } catch (e: Throwable) {
        DyResult.Error(message = e.message?.takeIf { it.isNotBlank() } ?: "出错了，请稍后再试", cause = e)
    }

    /**
     * 创建电子书付款订单
     *
     * @param productId 电子书ID（字符串）
     * @param amount 金额（元），请求中不使用
     */
    suspend fun createBookIntent(productId: String, amount: Double): DyResult<String> = try {
        val req = PaymentIntentRequest(
            productId = productId
        )
        val resp = api.createPaymentIntent(req)
        if (!resp.success) throw IllegalStateException(resp.message ?: "创建订单失败")
        val orderString = resp.data?.orderString.orEmpty()
        if (orderString.isBlank()) throw IllegalStateException("订单字符串为空")
        DyResult.Success(orderString)
    } catch (e: HttpException) {
        DyResult.Error(message = e.friendlyHttpMessage(), code = e.code(), cause = e)
    } catch (e: IOException) {
        DyResult.Error(message = "网络连接失败，请检查网络后重试", cause = e)
    } catch (e: CancellationException) {
        throw e
    } catch (e: Throwable) {
        DyResult.Error(message = e.message?.takeIf { it.isNotBlank() } ?: "出错了，请稍后再试", cause = e)
    }

    /**
     * 查询订单状态
     */
    suspend fun queryOrder(orderId: String): DyResult<OrderStatusResponse> = try {
        // Unlike the intent methods, the response is wrapped as Success without checking any of
        // its fields.
        val resp = api.queryOrderStatus(orderId)
        DyResult.Success(resp)
    } catch (e: HttpException) {
        DyResult.Error(message = e.friendlyHttpMessage(), code = e.code(), cause = e)
    } catch (e: IOException) {
        DyResult.Error(message = "网络连接失败，请检查网络后重试", cause = e)
    } catch (e: CancellationException) {
        throw e
    } catch (e: Throwable) {
        DyResult.Error(message = e.message?.takeIf { it.isNotBlank() } ?: "出错了，请稍后再试", cause = e)
    }
}
