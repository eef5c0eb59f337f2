/*
 * Shows BuddyProfileEditorScreen for a back stack entry, wiring both back and cancel to actions
 * that pop the controller's back stack, so the two callbacks lead to the same navigation result.
 */
package com.evrofen.dayinfakaoanzhuo.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.evrofen.dayinfakaoanzhuo.ui.buddy.BuddyProfileEditorScreen

internal class BuddyProfileEditorRoute(
    private val nav: NavHostController
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {

    @Composable
    override fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        // Each action is remembered under nav, so new instances are made only when the controller
        // changes.
        BuddyProfileEditorScreen(
            onBack = remember(nav) { BuddyProfileEditorBackAction(nav) },
            onCancel = remember(nav) { BuddyProfileEditorCancelAction(nav) }
        )
    }
}
