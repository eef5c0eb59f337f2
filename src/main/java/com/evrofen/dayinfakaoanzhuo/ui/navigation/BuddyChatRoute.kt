package com.evrofen.dayinfakaoanzhuo.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.evrofen.dayinfakaoanzhuo.ui.buddy.BuddyChatScreen

internal class BuddyChatRoute(private val nav: NavHostController) {
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        entry: NavBackStackEntry
    ) {
        // A missing userId falls back to 0.
        val userId = entry.arguments?.getInt("userId") ?: 0
        // The name arrives URL-encoded. A '+' decodes to a space, and a malformed '%' escape
        // throws.
        val name = java.net.URLDecoder.decode(
            entry.arguments?.getString("name") ?: "", "UTF-8"
        )
        BuddyChatScreen(
            userId = userId,
            userName = name,
            onBack = { nav.popBackStackSafely() }
        )
    }
}
