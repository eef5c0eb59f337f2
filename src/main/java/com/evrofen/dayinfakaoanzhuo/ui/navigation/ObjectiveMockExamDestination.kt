/*
 * Shows ObjectiveMockExamScreen. Back goes to popBackStackSafely, and whatever onStartSession
 * yields is handed directly to navigate, so the screen itself supplies the session destination.
 */
package com.evrofen.dayinfakaoanzhuo.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.evrofen.dayinfakaoanzhuo.ui.exam.ObjectiveMockExamScreen

internal class ObjectiveMockExamDestination(
    private val nav: NavHostController
) {
    @Composable
    operator fun AnimatedContentScope.invoke(entry: NavBackStackEntry) {
        ObjectiveMockExamScreen(onBack = { nav.popBackStackSafely() }, onStartSession = { nav.navigate(it) })
    }
}
