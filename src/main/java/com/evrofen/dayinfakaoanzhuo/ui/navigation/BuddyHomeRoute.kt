/*
 * Renders BuddyHomeScreen for a back stack entry and turns its callbacks into navigation on the
 * held controller. Back pops the stack, profile goes to the fixed "buddy_profile" route, and user
 * or chat clicks go to routes built by Screen.buddyUser and Screen.buddyChat.
 */
package com.evrofen.dayinfakaoanzhuo.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.evrofen.dayinfakaoanzhuo.ui.buddy.BuddyHomeScreen

internal class BuddyHomeRoute(
    private val nav: NavHostController
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {

    @Composable
    override fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        // The back action is remembered under nav, so it is rebuilt only when the controller
        // changes; the other lambdas are created anew on each recomposition.
        BuddyHomeScreen(
            onBack = remember(nav) { BuddyHomeBackAction(nav) },
            onProfile = { nav.navigate("buddy_profile") },
            onUserClick = { userId ->
                nav.navigate(Screen.buddyUser(userId))
            },
            onChatClick = { userId, userName ->
                nav.navigate(Screen.buddyChat(userId, userName))
            }
        )
    }
}
