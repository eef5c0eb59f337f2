/*
 * Shows the register screen. Back pops the stack, while a successful registration opens main.
 */
package com.evrofen.dayinfakaoanzhuo.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.evrofen.dayinfakaoanzhuo.ui.auth.RegisterScreen

class RegisterDestination(private val nav: NavHostController) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        RegisterScreen(
            onBack = nav::popBackStackSafely,
            onRegisterSuccess = {
                nav.navigate("main") {
                    // The inclusive pop removes login and every entry above it, register included,
                    // so back from main cannot return to the auth screens.
                    popUpTo("login") { inclusive = true }
                }
            }
        )
    }
}
