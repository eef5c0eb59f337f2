package com.evrofen.dayinfakaoanzhuo.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.evrofen.dayinfakaoanzhuo.ui.exam.ExamResultScreen

import java.net.URLDecoder

internal class ExamResultRoute(private val nav: NavHostController) {
    @Composable
    context(AnimatedContentScope)
    operator fun invoke(it: NavBackStackEntry) {
        // URLDecoder also maps '+' to a space. A missing argument gives an empty exam type.
        val examType = URLDecoder.decode(it.arguments?.getString("examType") ?: "", "UTF-8")
        val score = it.arguments?.getInt("score") ?: 0
        val correctCount = it.arguments?.getInt("correctCount") ?: 0
        val total = it.arguments?.getInt("total") ?: 0
        // Home pops to "main" but keeps it, because inclusive is false. Scores absent from the
        // bundle arrive as 0.
        ExamResultScreen(
            examType = examType,
            score = score,
            correctCount = correctCount,
            total = total,
            onBack = nav::popBackStackSafely,
            onRetry = {
                // One entry back: to the hub (exam_setup), which the result sits right above after
                // its popUpTo, to start another paper; to the paper itself if the hub is not on the stack.
                nav.popBackStack()
            },
            onHome = { nav.popBackStack("main", false) }
        )
    }
}
