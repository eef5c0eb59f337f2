package com.evrofen.dayinfakaoanzhuo.testing

import android.content.Context
import com.evrofen.dayinfakaoanzhuo.core.DyResult
import com.evrofen.dayinfakaoanzhuo.core.SessionEventBus
import com.evrofen.dayinfakaoanzhuo.data.local.TokenStore
import com.evrofen.dayinfakaoanzhuo.data.remote.interceptor.AuthInterceptor
import com.evrofen.dayinfakaoanzhuo.data.remote.interceptor.TokenAuthenticator
import com.evrofen.dayinfakaoanzhuo.data.repository.AuthRepository
import com.evrofen.dayinfakaoanzhuo.di.NetworkModule
import com.evrofen.dayinfakaoanzhuo.stubs.StubServer
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.runBlocking

/** The replacement server, started once in-process on a free loopback port; the app's setting points at it. */
object TestBackend {
    val server: StubServer by lazy { StubServer.start().also { NetworkModule.baseUrl = it.baseUrl } }

    private val seq = AtomicInteger((System.nanoTime() % 100_000).toInt())

    /** A phone number no test has used yet. */
    fun newPhone(): String = "139" + (10_000_000 + seq.incrementAndGet()).toString().takeLast(8)

    fun newEmail(): String = "user${seq.incrementAndGet()}@test.local"
}

/**
 * The network layer joined as NetworkModule joins it, against [TestBackend], over the app's token
 * store; starts logged out unless [loggedOut] is false (then it is signed in as the app is).
 */
class AppNetwork(context: Context, loggedOut: Boolean = true) {
    init { TestBackend.server }
    val bus = SessionEventBus()
    val tokens = TokenStore(context).also { if (loggedOut) runBlocking { it.clear() } }
    val api = NetworkModule.provideApi(
        NetworkModule.provideRetrofit(
            NetworkModule.provideOkHttp(AuthInterceptor(tokens, bus), TokenAuthenticator(tokens, bus)),
            NetworkModule.provideMoshi(),
        )
    )
    val auth = AuthRepository(api, tokens, context)

    /** Logs in through AuthRepository as a new phone number, with the code the server "sent"; returns it. */
    fun logInNewPhone(): String = runBlocking {
        val phone = TestBackend.newPhone()
        ok(auth.sendPhoneCode(phone))
        ok(auth.phoneCodeLogin(phone, TestBackend.server.lastCode(phone)!!))
        phone
    }
}

/** The data of a success; any other result fails the test. */
fun <T> ok(r: DyResult<T>): T = (r as? DyResult.Success)?.data ?: throw AssertionError("expected success, got $r")
