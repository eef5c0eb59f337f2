/*
 * Shows RealExamYearScreen, with back popping via popBackStackSafely. Choosing a year builds its
 * detail destination with Screen.realExamYearDetail and navigates there, so the screen only has to
 * report the year.
 */
package com.evrofen.dayinfakaoanzhuo.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.evrofen.dayinfakaoanzhuo.ui.exam.RealExamYearScreen

internal class RealExamYearDestination(
    private val nav: NavHostController
) {
    @Composable
    operator fun AnimatedContentScope.invoke(entry: NavBackStackEntry) {
        RealExamYearScreen(onBack = { nav.popBackStackSafely() }, onOpenYear = { year ->
            nav.navigate(Screen.realExamYearDetail(year))
        })
    }
}
