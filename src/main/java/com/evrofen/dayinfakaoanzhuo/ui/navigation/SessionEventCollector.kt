/*
 * Reacts to session events by showing a short Toast and sending the user to login with the whole
 * back stack cleared, unless they are already on an entry screen.
 */
package com.evrofen.dayinfakaoanzhuo.ui.navigation

import android.content.Context
import android.widget.Toast
import androidx.navigation.NavHostController
import com.evrofen.dayinfakaoanzhuo.core.SessionEvent
import kotlinx.coroutines.flow.FlowCollector

/**
 * Forwards [SessionEvent]s to the UI (Toast + redirect to login), skipping routes that already
 * live on the unauthenticated screens.
 */
internal class SessionEventCollector(
    private val nav: NavHostController,
    private val context: Context,
) : FlowCollector<SessionEvent> {
    override suspend fun emit(event: SessionEvent) {
        val route = nav.currentDestination?.route
        // On login, register, reset_password or splash the event is dropped entirely: no Toast and
        // no navigation.
        if (route == "login" || route == "register" || route == "reset_password" || route == "splash") return
        // The when has no else branch, so any new SessionEvent case must get its own message here
        // before this compiles.
        val msg = when (event) {
            SessionEvent.NotLoggedIn -> "请先登录后使用"
            SessionEvent.SessionExpired -> "登录已过期，请重新登录"
        }
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show()
        // popUpTo(0) with inclusive removes every entry, so back from login cannot reach the
        // previous screen.
        nav.navigate("login") { popUpTo(0) { inclusive = true } }
    }
}
