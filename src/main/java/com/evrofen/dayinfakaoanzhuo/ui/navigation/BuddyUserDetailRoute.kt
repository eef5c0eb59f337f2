/*
 * Shows a user's detail screen for the entry's userId argument. Back pops through
 * popBackStackSafely, and messaging pushes the chat destination that Screen.buddyChat builds.
 */
package com.evrofen.dayinfakaoanzhuo.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.evrofen.dayinfakaoanzhuo.ui.buddy.BuddyUserDetailScreen

internal class BuddyUserDetailRoute(private val nav: NavHostController) {
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        entry: NavBackStackEntry
    ) {
        // Falls back to 0 when the entry has no arguments.
        val userId = entry.arguments?.getInt("userId") ?: 0
        // onMessage opens the chat route with the name encoded in it.
        BuddyUserDetailScreen(
            userId = userId,
            onBack = { nav.popBackStackSafely() },
            onMessage = { uid, name -> nav.navigate(Screen.buddyChat(uid, name)) }
        )
    }
}
