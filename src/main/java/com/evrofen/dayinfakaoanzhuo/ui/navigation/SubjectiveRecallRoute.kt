/*
 * Shows the subjective recall screen as a navigation destination; it reads no route arguments and
 * offers only a way back.
 */
package com.evrofen.dayinfakaoanzhuo.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.evrofen.dayinfakaoanzhuo.ui.recall.SubjectiveRecallScreen

internal class SubjectiveRecallRoute(private val nav: NavHostController) {
    @Composable
    context(AnimatedContentScope)
    operator fun invoke(it: NavBackStackEntry) {
        // Back is delegated to popBackStackSafely on the controller this route holds.
        SubjectiveRecallScreen(
            onBack = nav::popBackStackSafely
        )
    }
}
