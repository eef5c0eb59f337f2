/*
 * Builds the legal-search screen with a remembered back action and a result-selection action that
 * pushes the law-detail route for the chosen id, the same detail route the law list uses.
 */
package com.evrofen.dayinfakaoanzhuo.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.evrofen.dayinfakaoanzhuo.ui.law.LegalSearchScreen

/**
 * Destination wrapper for LegalSearch screen
 */
class LegalSearchDestination(
    private val nav: NavHostController
) {
    @Composable
    operator fun invoke(
        animatedContentScope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry
    ) {
        val onBack = remember(nav) { { nav.popBackStackSafely() } }
        // Keyed on nav, so the lambda is recreated only when the controller changes.
        val onDetail = remember(nav) { { id: Int ->
            nav.navigate(Screen.lawDetail(id))
        }}
        LegalSearchScreen(onBack, onDetail)
    }
}
