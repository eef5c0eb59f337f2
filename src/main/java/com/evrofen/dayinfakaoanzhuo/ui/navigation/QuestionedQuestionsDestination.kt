/*
 * Shows MyQuestionsScreen, with back popping via popBackStackSafely. Opening an item turns its id
 * into a destination with Screen.qaDetail before navigating, unlike sibling destinations that
 * forward raw values.
 */
package com.evrofen.dayinfakaoanzhuo.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.evrofen.dayinfakaoanzhuo.ui.ai.MyQuestionsScreen

internal class QuestionedQuestionsDestination(
    private val nav: NavHostController
) {
    @Composable
    operator fun AnimatedContentScope.invoke(entry: NavBackStackEntry) {
        MyQuestionsScreen(onBack = { nav.popBackStackSafely() }, onOpenMcq = { id ->
            nav.navigate(Screen.qaDetail(id))
        })
    }
}
