package com.evrofen.dayinfakaoanzhuo.testing

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.evrofen.dayinfakaoanzhuo.core.SessionEventBus
import com.evrofen.dayinfakaoanzhuo.data.local.TokenStore
import com.evrofen.dayinfakaoanzhuo.data.remote.api.ApiService
import com.evrofen.dayinfakaoanzhuo.data.remote.interceptor.AuthInterceptor
import com.evrofen.dayinfakaoanzhuo.data.remote.interceptor.TokenAuthenticator
import com.evrofen.dayinfakaoanzhuo.di.NetworkModule

/**
 * The app's API as the user the running app is logged in as (the app's own TokenStore), to set up
 * that user's records (a plan, a note) before the screen under test opens.
 */
fun appApi(): ApiService {
    val tokens = TokenStore(ApplicationProvider.getApplicationContext<Context>())
    val bus = SessionEventBus()
    return NetworkModule.provideApi(
        NetworkModule.provideRetrofit(
            NetworkModule.provideOkHttp(AuthInterceptor(tokens, bus), TokenAuthenticator(tokens, bus)),
            NetworkModule.provideMoshi(),
        )
    )
}
