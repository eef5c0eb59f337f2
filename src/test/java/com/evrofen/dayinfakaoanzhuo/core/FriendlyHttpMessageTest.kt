/*
 * Pins how friendlyHttpMessage turns a retrofit HttpException into a Chinese message. The server's
 * message field usually wins, and otherwise the status code picks a fixed text.
 */
package com.evrofen.dayinfakaoanzhuo.core

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Test
import retrofit2.HttpException
import retrofit2.Response

class FriendlyHttpMessageTest {

    /**
     * Builds the exception from an error Response with a JSON body, the same way retrofit raises
     * it for a non-2xx reply.
     */
    private fun http(code: Int, body: String) = HttpException(
        Response.error<Any>(code, body.toResponseBody("application/json".toMediaType()))
    )

    @Test
    fun serverChineseMessageWinsOverTheStatusText() {
        assertEquals("验证码错误", http(400, """{"success":false,"message":"验证码错误"}""").friendlyHttpMessage())
        assertEquals("验证码错误", http(401, """{"message":"验证码错误"}""").friendlyHttpMessage())
    }

    @Test
    fun statusCodesMapToTheirTexts() {
        assertEquals("登录已过期，请重新登录", http(401, "{}").friendlyHttpMessage())
        // On 403 the raw "Invalid token" gives way to the status text, while any other message is
        // kept as sent.
        assertEquals("登录状态失效，请重新登录", http(403, """{"message":"Invalid token"}""").friendlyHttpMessage())
        assertEquals("Forbidden here", http(403, """{"message":"Forbidden here"}""").friendlyHttpMessage())
        assertEquals("内容不存在或已下线", http(404, "not json").friendlyHttpMessage())
        assertEquals("服务器开小差了，请稍后再试", http(502, "").friendlyHttpMessage())
        // A code with no text of its own gets the generic wording with the number filled in, here
        // 418.
        assertEquals("请求失败（418），请稍后再试", http(418, "").friendlyHttpMessage())
    }

    @Test
    fun runCatchingDyKeepsTheHttpCode() {
        val r = runCatchingDy<Unit> { throw http(404, "{}") }
        // The throwable is taken from the result itself, so the check rests on the message and
        // code 404.
        assertEquals(DyResult.Error("内容不存在或已下线", 404, (r as DyResult.Error).throwable), r)
    }
}
