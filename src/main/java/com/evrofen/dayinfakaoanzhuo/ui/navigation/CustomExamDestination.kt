/*
 * Shows CustomExamScreen for a back stack entry. Back is routed to popBackStackSafely, and each
 * value from onNavigate is passed unchanged to the controller's navigate.
 */
package com.evrofen.dayinfakaoanzhuo.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.evrofen.dayinfakaoanzhuo.ui.exam.CustomExamScreen

internal class CustomExamDestination(
    private val nav: NavHostController
) {
    @Composable
    operator fun AnimatedContentScope.invoke(entry: NavBackStackEntry) {
        CustomExamScreen(onBack = { nav.popBackStackSafely() }, onNavigate = { nav.navigate(it) })
    }
}
