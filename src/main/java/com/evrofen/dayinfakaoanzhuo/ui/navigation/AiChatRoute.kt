/*
 * Hosts the AI chat screen as a navigation destination and wires its back action to
 * popBackStackSafely on the shared controller.
 */
package com.evrofen.dayinfakaoanzhuo.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.evrofen.dayinfakaoanzhuo.ui.ai.AiChatScreen

@Composable
fun AnimatedContentScope.AiChatRoute(
    entry: NavBackStackEntry,
    nav: NavHostController
) {
    AiChatScreen(onBack = nav::popBackStackSafely)
}
