/*
 * Hosts the splash screen and routes its result: SplashScreen calls one of two callbacks, which
 * navigate to main or to login.
 */
package com.evrofen.dayinfakaoanzhuo.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.evrofen.dayinfakaoanzhuo.ui.home.SplashScreen

/** `splash` — decides between entering the app and sending the user to login. */
internal class SplashRoute(private val nav: NavHostController) {
    @Composable
    operator fun invoke(animatedVisibility: AnimatedContentScope, backStackEntry: NavBackStackEntry) {
        // Remembered on nav, so SplashScreen keeps the same callbacks across recompositions.
        val onEnterMain = remember(nav) {
            {
                nav.navigate("main") {
                    // Popping splash inclusively means back from main does not come back to
                    // splash.
                    popUpTo("splash") { inclusive = true }
                }
            }
        }
        val onGoLogin = remember(nav) {
            {
                nav.navigate("login") {
                    // Same inclusive pop as for main, so login replaces splash on the stack.
                    popUpTo("splash") { inclusive = true }
                }
            }
        }
        SplashScreen(
            onLoggedIn = onEnterMain,
            onNotLoggedIn = onGoLogin,
        )
    }
}
