/*
 * Hosts the legal eligibility screen as a navigation destination, passing a back action and a
 * generic navigation callback so the screen itself chooses which route to open.
 */
package com.evrofen.dayinfakaoanzhuo.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.evrofen.dayinfakaoanzhuo.ui.legal.LegalEligibilityScreen

class AppNavGraphLegalEligibilityEntry(private val nav: NavHostController) {
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        it: NavBackStackEntry,
    ) {
        LegalEligibilityScreen(
            onBack = remember(nav) { { nav.popBackStackSafely() } },
            onNavigate = remember(nav) { { route -> nav.navigate(route) } },
        )
    }
}
