/*
 * Builds the chat screen for a back-stack entry, reading a user id and display name from its
 * arguments; the back action pops the held controller through popBackStackSafely.
 */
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
        // Missing arguments give 0, as does a missing key, since Bundle.getInt defaults to 0.
        val userId = entry.arguments?.getInt("userId") ?: 0
        // Navigation has already decoded the name that Screen.buddyChat encoded.
        val name = entry.arguments?.getString("name") ?: ""
        BuddyChatScreen(
            userId = userId,
            userName = name,
            onBack = { nav.popBackStackSafely() }
        )
    }
}
