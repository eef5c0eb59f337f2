package com.evrofen.dayinfakaoanzhuo.ui.payment

import com.evrofen.dayinfakaoanzhuo.data.remote.api.ApiService
import com.evrofen.dayinfakaoanzhuo.data.remote.dto.PhoneCodeLoginRequest
import com.evrofen.dayinfakaoanzhuo.data.remote.dto.SendPhoneCodeRequest
import com.evrofen.dayinfakaoanzhuo.di.NetworkModule
import com.evrofen.dayinfakaoanzhuo.testing.TestBackend
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient

/** The app's ApiService over a plain client that keeps no tokens: a session beside the app's own. */
internal class SecondSession(val token: String? = null) {
    val api: ApiService = NetworkModule.provideApi(
        NetworkModule.provideRetrofit(
            OkHttpClient.Builder().addInterceptor { chain ->
                chain.proceed(chain.request().newBuilder().apply { token?.let { header("Authorization", "Bearer $it") } }.build())
            }.build(),
            NetworkModule.provideMoshi(),
        )
    )

    companion object {
        /** Signs [phone] in with an SMS code: (the new session, whether the server made a new account). */
        fun signIn(phone: String): Pair<SecondSession, Boolean> = runBlocking {
            val api = SecondSession().api
            api.sendPhoneCode(SendPhoneCodeRequest(phone))
            val r = api.phoneCodeLogin(PhoneCodeLoginRequest(phone, TestBackend.server.lastCode(phone)!!, "test-device"))
            SecondSession(r.accessToken!!) to (r.isNewUser == true)
        }
    }
}
