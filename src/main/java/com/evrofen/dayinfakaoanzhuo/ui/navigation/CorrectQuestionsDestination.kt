/*
 * Shows CorrectQuestionsScreen inside an animated navigation scope. Back pops through
 * popBackStackSafely on the held controller. Whatever value the screen emits for wrong questions
 * goes unchanged to navigate.
 */
package com.evrofen.dayinfakaoanzhuo.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.evrofen.dayinfakaoanzhuo.ui.practice.CorrectQuestionsScreen

internal class CorrectQuestionsDestination(
    private val nav: NavHostController
) {
    @Composable
    operator fun AnimatedContentScope.invoke(entry: NavBackStackEntry) {
        CorrectQuestionsScreen(onBack = { nav.popBackStackSafely() }, onGoWrongQuestions = { nav.navigate(it) })
    }
}
