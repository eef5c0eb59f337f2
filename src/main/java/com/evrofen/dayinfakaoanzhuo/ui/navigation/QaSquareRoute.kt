/*
 * Hosts the Q&A square screen as a destination whose back action pops the controller's stack
 * through popBackStackSafely.
 */
package com.evrofen.dayinfakaoanzhuo.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.evrofen.dayinfakaoanzhuo.ui.ai.QaSquareScreen

@Composable
fun AnimatedContentScope.QaSquareRoute(
    entry: NavBackStackEntry,
    nav: NavHostController
) {
    QaSquareScreen(onBack = nav::popBackStackSafely)
}
