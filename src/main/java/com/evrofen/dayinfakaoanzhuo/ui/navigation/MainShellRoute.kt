/*
 * Shows the main shell and passes its route strings straight to the navigation controller.
 */
package com.evrofen.dayinfakaoanzhuo.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.evrofen.dayinfakaoanzhuo.ui.home.MainShell

@Composable
fun AnimatedContentScope.MainShellRoute(
    entry: NavBackStackEntry,
    nav: NavHostController
) {
    MainShell(
        onNavigate = { route -> nav.navigate(route) },
        onLogout = { nav.navigate("login") { popUpTo("main") { inclusive = true } } }
    )
}
