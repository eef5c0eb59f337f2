package com.evrofen.dayinfakaoanzhuo.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.evrofen.dayinfakaoanzhuo.ui.bookreader.ChapterBookReaderScreen
import java.net.URLDecoder

/** Chapter reading view; the chapter name argument arrives URL-encoded. */
private class ChapterReaderRoute(private val nav: NavHostController) {
    @Composable
    operator fun invoke(animatedVisibility: AnimatedContentScope, backStackEntry: NavBackStackEntry) {
        // Missing arguments fall back to chapter 0.
        val chapterId = backStackEntry.arguments?.getInt("chapterId") ?: 0
        val chapterNameRaw = backStackEntry.arguments?.getString("chapterName") ?: ""
        // Reverses the form encoding of the route, e.g. "Land%20Law+II" decodes to "Land Law II".
        val chapterName = URLDecoder.decode(chapterNameRaw, "UTF-8")
        val onBack = remember(nav) { { popBackStackSafely(nav) } }
        // Keyed on chapterId too, so a new chapter rebuilds the callback; practice is 10 random
        // questions.
        val onMcqPractice = remember(nav, chapterId) {
            { nav.navigate(Screen.mcqPractice(chapterId = chapterId, mode = "random", count = 10)) }
        }
        val onCourseSqe1 = remember(nav) { { nav.navigate("course_sqe1") } }
        ChapterBookReaderScreen(
            chapterId = chapterId,
            chapterName = chapterName,
            onBack = onBack,
            onMcqPractice = onMcqPractice,
            onOpenSqe1Course = onCourseSqe1,
        )
    }
}
