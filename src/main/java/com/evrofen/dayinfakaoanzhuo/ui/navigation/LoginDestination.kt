/*
 * Hosts the login screen and maps its three callbacks to the "main", "register" and
 * "reset_password" routes.
 */
package com.evrofen.dayinfakaoanzhuo.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.evrofen.dayinfakaoanzhuo.ui.auth.LoginScreen

internal class LoginDestination(
    private val nav: NavHostController
) {
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        entry: NavBackStackEntry
    ) {
        LoginScreen(
            onLoginSuccess = { nav.navigate("main") { popUpTo("login") { inclusive = true } } },
            onGoRegister = { nav.navigate("register") },
            onGoReset = { nav.navigate("reset_password") }
        )
    }
}
