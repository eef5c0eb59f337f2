package com.evrofen.dayinfakaoanzhuo.data.remote.interceptor

import com.evrofen.dayinfakaoanzhuo.core.SessionEvent
import com.evrofen.dayinfakaoanzhuo.core.SessionEventBus
import com.evrofen.dayinfakaoanzhuo.data.local.TokenStore
import javax.inject.Inject
import javax.inject.Singleton
import okhttp3.Interceptor
import okhttp3.Response

/**
 * 给每个请求带上访问令牌（Authorization: Bearer …）。
 * An application interceptor: it sees the response after [TokenAuthenticator]'s refresh and retry.
 */
@Singleton
class AuthInterceptor @Inject constructor(
    private val tokenStore: TokenStore,
    private val bus: SessionEventBus,
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val token = tokenStore.accessTokenBlocking()
        val request = chain.request()
        val response = chain.proceed(
            if (token.isNullOrBlank()) request
            else request.newBuilder().header(HEADER, bearer(token)).build()
        )
        // 未登录却访问了需要登录的接口
        if (response.code == 401 && token.isNullOrBlank()) bus.tryEmit(SessionEvent.NotLoggedIn)
        return response
    }

    companion object {
        const val HEADER = "Authorization"
        fun bearer(token: String) = "Bearer $token"
    }
}
