/*
 * Shows the password-reset screen as a navigation destination; it reads nothing from the
 * back-stack entry and offers only a way back.
 */
package com.evrofen.dayinfakaoanzhuo.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.evrofen.dayinfakaoanzhuo.ui.auth.ResetPasswordScreen

internal class ResetPasswordRoute(private val nav: NavHostController) {
    @Composable
    context(AnimatedContentScope)
    operator fun invoke(it: NavBackStackEntry) {
        // Back is delegated to popBackStackSafely on the controller this route holds.
        ResetPasswordScreen(
            onBack = nav::popBackStackSafely
        )
    }
}
