/*
 * Drives the app's token handling through AppNetwork's api against TestBackend's server, watching
 * the SessionEvent bus. With no token, a call is refused and reported as NotLoggedIn. An expired
 * token is refreshed and the call retried silently, and a refresh that cannot connect keeps both
 * tokens. A refused refresh clears both tokens and reports SessionExpired.
 */
package com.evrofen.dayinfakaoanzhuo.data.remote.interceptor

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.evrofen.dayinfakaoanzhuo.core.SessionEvent
import com.evrofen.dayinfakaoanzhuo.di.NetworkModule
import com.evrofen.dayinfakaoanzhuo.testing.AppNetwork
import com.evrofen.dayinfakaoanzhuo.testing.TestBackend
import java.net.ServerSocket
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import retrofit2.HttpException

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SessionTokensTest {
    private val net = AppNetwork(ApplicationProvider.getApplicationContext())
    private val server = TestBackend.server

    private fun <T> collectingEvents(block: suspend () -> T): Pair<T, List<SessionEvent>> = runBlocking {
        val events = mutableListOf<SessionEvent>()
        // UNDISPATCHED on Unconfined subscribes the collector inside launch, before block runs, so
        // no event that block sends is missed.
        val job = launch(Dispatchers.Unconfined, CoroutineStart.UNDISPATCHED) { net.bus.events.collect { events += it } }
        val result = block()
        // The collector is cancelled so that runBlocking, which waits for its children, can
        // return.
        job.cancel()
        result to events
    }

    private fun logIn() = net.logInNewPhone()

    @Test
    fun theAccessTokenRidesOnEveryCallAndNoTokenMeansNotLoggedIn() {
        // With no login yet, the call goes out without a token and the refusal is reported exactly
        // once, as NotLoggedIn.
        val (refused, events) = collectingEvents { runCatching { net.api.userInfo() }.exceptionOrNull() }
        assertEquals(401, (refused as HttpException).code())
        assertEquals(listOf<SessionEvent>(SessionEvent.NotLoggedIn), events)

        logIn()
        assertTrue(runBlocking { net.api.userInfo() }.success)
    }

    @Test
    fun anExpiredTokenIsRefreshedOnceAndTheCallRetried() {
        // A zero lifetime makes the tokens from this login already expired. The finally puts back
        // two hours (7,200,000 ms) even if the login throws.
        server.accessTokenLifetimeMillis = 0
        try { logIn() } finally { server.accessTokenLifetimeMillis = 2 * 60 * 60 * 1000L }
        val expired = runBlocking { net.tokens.accessToken() }

        val (env, events) = collectingEvents { net.api.userInfo() }

        assertTrue(env.success)
        assertNotEquals(expired, runBlocking { net.tokens.accessToken() })
        // The refresh and retry stay hidden from the caller and raise no event.
        assertTrue(events.isEmpty())
    }

    @Test
    fun aRefreshThatCannotReachTheServerKeepsTheSession() {
        server.accessTokenLifetimeMillis = 0
        try { logIn() } finally { server.accessTokenLifetimeMillis = 2 * 60 * 60 * 1000L }
        // The old address is saved so the finally can restore it, because NetworkModule.baseUrl is
        // process-wide state. ServerSocket(0) borrows a free port and closes it again.
        val baseUrl = NetworkModule.baseUrl
        // The refresh goes to a port that nothing listens on, as when the device drops offline.
        NetworkModule.baseUrl = "http://127.0.0.1:${ServerSocket(0).use { it.localPort }}/"
        val (refused, events) = try {
            collectingEvents { runCatching { net.api.userInfo() }.exceptionOrNull() }
        } finally { NetworkModule.baseUrl = baseUrl }

        // The caller still gets the 401, but the refresh token survives and no event is sent, so a
        // lost connection does not end the session.
        assertEquals(401, (refused as HttpException).code())
        assertNotNull(runBlocking { net.tokens.refreshToken() })
        assertTrue(events.isEmpty())
    }

    @Test
    fun aRefusedRefreshClearsTheTokensAndEndsTheSession() {
        logIn()
        // Revoking the tokens on the server makes the next refresh get a refusal, not a connection
        // failure.
        server.revokeAllTokens()

        val (refused, events) = collectingEvents { runCatching { net.api.userInfo() }.exceptionOrNull() }

        assertEquals(401, (refused as HttpException).code())
        assertNull(runBlocking { net.tokens.accessToken() })
        assertNull(runBlocking { net.tokens.refreshToken() })
        // A refused refresh clears both tokens and raises SessionExpired exactly once.
        assertEquals(listOf<SessionEvent>(SessionEvent.SessionExpired), events)
    }
}
