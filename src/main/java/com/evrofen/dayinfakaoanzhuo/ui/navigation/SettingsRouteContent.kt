/*
 * Connects the settings screen to the NavHostController by turning its back, logout and route
 * callbacks into controller calls. Logout is the only one of these that sets pop options on the
 * back stack.
 */
package com.evrofen.dayinfakaoanzhuo.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.evrofen.dayinfakaoanzhuo.ui.profile.SettingsScreen

internal class SettingsRouteContent(private val nav: NavHostController) {

    /**
     * This is not declared operator, so callers must write .invoke(scope, entry) explicitly.
     */
    @Composable
    fun invoke(scope: AnimatedContentScope, backStackEntry: NavBackStackEntry) {
        SettingsScreen(
            onBack = { nav.popBackStackSafely() },
            onLogout = {
                nav.navigate("login") {
                    // Before login is pushed, this asks the controller to pop up to destination id
                    // 0, including that entry.
                    popUpTo(0) { inclusive = true }
                }
            },
            onNavigate = { route -> nav.navigate(route) }
        )
    }
}
