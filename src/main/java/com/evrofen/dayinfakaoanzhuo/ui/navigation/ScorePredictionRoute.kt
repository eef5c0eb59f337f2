/*
 * Hosts the score prediction screen and gives it a back callback bound to popBackStackSafely on
 * the navigation controller.
 */
package com.evrofen.dayinfakaoanzhuo.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.evrofen.dayinfakaoanzhuo.ui.prediction.ScorePredictionScreen

@Composable
fun AnimatedContentScope.ScorePredictionRoute(
    entry: NavBackStackEntry,
    nav: NavHostController
) {
    ScorePredictionScreen(onBack = nav::popBackStackSafely)
}
