package com.evrofen.dayinfakaoanzhuo.data.remote.interceptor

import com.evrofen.dayinfakaoanzhuo.core.SessionEvent
import com.evrofen.dayinfakaoanzhuo.core.SessionEventBus
import com.evrofen.dayinfakaoanzhuo.data.local.TokenStore
import com.evrofen.dayinfakaoanzhuo.data.remote.dto.RefreshTokenRequest
import com.evrofen.dayinfakaoanzhuo.data.remote.dto.RefreshTokenResponse
import com.evrofen.dayinfakaoanzhuo.di.NetworkModule
import com.evrofen.dayinfakaoanzhuo.data.remote.interceptor.AuthInterceptor.Companion.HEADER
import com.evrofen.dayinfakaoanzhuo.data.remote.interceptor.AuthInterceptor.Companion.bearer
import com.squareup.moshi.Moshi
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.runBlocking
import okhttp3.Authenticator
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import okhttp3.Route

/**
 * 401 时用刷新令牌换新的访问令牌，再重试一次。
 * It calls `ios-api/refresh-token` on a bare client of its own: it is an input of the app's
 * OkHttpClient, so it must not use ApiService, Retrofit or that client. A refused refresh emits
 * [SessionEvent.SessionExpired] and clears the tokens.
 */
@Singleton
class TokenAuthenticator @Inject constructor(
    private val tokenStore: TokenStore,
    private val bus: SessionEventBus,
) : Authenticator {

    private val client by lazy { OkHttpClient() }
    private val moshi by lazy { Moshi.Builder().build() }

    override fun authenticate(route: Route?, response: Response): Request? {
        // No token was sent (nothing to refresh), or the one retry was refused as well.
        val sent = response.request.header(HEADER) ?: return null
        if (response.priorResponse != null) return null
        synchronized(this) {
            // Another call refreshed while this one waited: retry with that token.
            val current = tokenStore.accessTokenBlocking()
            if (current != null && bearer(current) != sent) return retry(response, current)
            val refresh = runBlocking { tokenStore.refreshToken() }
            val fresh = refresh?.let { runCatching { refresh(it) }.getOrElse { return null } }
            val access = fresh?.accessToken
            if (fresh?.success != true || access.isNullOrBlank()) {
                // Emitted first: a request that then finds no token emits NotLoggedIn after it.
                bus.tryEmit(SessionEvent.SessionExpired)
                runBlocking { tokenStore.clear() }
                return null
            }
            // The old refresh token stays when the server sends no new one.
            runBlocking { tokenStore.save(access, fresh.refreshToken ?: refresh) }
            return retry(response, access)
        }
    }

    private fun retry(response: Response, token: String): Request =
        response.request.newBuilder().header(HEADER, bearer(token)).build()

    private fun refresh(refreshToken: String): RefreshTokenResponse? {
        val body = moshi.adapter(RefreshTokenRequest::class.java).toJson(RefreshTokenRequest(refreshToken))
        val request = Request.Builder()
            .url(NetworkModule.baseUrl + "ios-api/refresh-token")
            .post(body.toRequestBody("application/json; charset=utf-8".toMediaType()))
            .build()
        return client.newCall(request).execute().use { r ->
            if (!r.isSuccessful) null
            else moshi.adapter(RefreshTokenResponse::class.java).fromJson(r.body?.string().orEmpty())
        }
    }
}
