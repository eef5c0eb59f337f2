/*
 * Hosts the fortune records screen as a navigation destination, giving it just one callback, which
 * leaves through the controller's popBackStackSafely.
 */
package com.evrofen.dayinfakaoanzhuo.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.evrofen.dayinfakaoanzhuo.ui.fortune.FortuneRecordsScreen

class AppNavGraphFortuneRecordsEntry(private val nav: NavHostController) {
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        it: NavBackStackEntry,
    ) {
        FortuneRecordsScreen(
            onBack = remember(nav) { { nav.popBackStackSafely() } },
        )
    }
}
