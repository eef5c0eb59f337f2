/*
 * Reads a category id and a URL-encoded name from the back-stack entry's arguments and shows the
 * exam screen with them. When the exam finishes, it navigates to the result route that
 * Screen.examResult builds from the score, correct answers and total.
 */
package com.evrofen.dayinfakaoanzhuo.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.evrofen.dayinfakaoanzhuo.ui.exam.ExamInterfaceScreen
import java.net.URLDecoder

class ExamInterfaceDestination(private val nav: NavHostController) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        // With no arguments the category falls back to 0, and Bundle.getInt also returns 0 when
        // the key is absent.
        val categoryId = entry.arguments?.getInt("categoryId") ?: 0
        val encodedName = entry.arguments?.getString("name") ?: ""
        val decodedName = URLDecoder.decode(encodedName, "UTF-8")
        ExamInterfaceScreen(
            categoryId = categoryId,
            name = decodedName,
            onBack = nav::popBackStackSafely,
            onFinish = { score, correctAnswers, totalQuestions ->
                val examType = "主观题练习"
                val resultRoute = Screen.examResult(examType, score.toInt(), correctAnswers, totalQuestions)
                nav.navigate(resultRoute) {
                    val setupRoute = "exam_setup"
                    // Pops every entry above exam_setup but keeps exam_setup itself, so going back
                    // from the result lands on setup rather than on the finished exam.
                    popUpTo(setupRoute) { inclusive = false }
                }
            }
        )
    }
}
