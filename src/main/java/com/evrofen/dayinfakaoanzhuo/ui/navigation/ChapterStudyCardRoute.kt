package com.evrofen.dayinfakaoanzhuo.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.evrofen.dayinfakaoanzhuo.ui.study.ChapterStudyCardScreen
import java.net.URLDecoder

/**
 * Chapter study card (study_card_detail): video, notes, handout, homework; "查看教材正文" opens the
 * chapter's textbook at book_reader. The chapter name argument arrives URL-encoded.
 */
internal class ChapterStudyCardRoute(private val nav: NavHostController) {
    @Composable
    operator fun invoke(animatedVisibility: AnimatedContentScope, backStackEntry: NavBackStackEntry) {
        // Missing arguments fall back to chapter 0.
        val chapterId = backStackEntry.arguments?.getInt("chapterId") ?: 0
        val chapterNameRaw = backStackEntry.arguments?.getString("chapterName") ?: ""
        // Reverses the form encoding of the route, e.g. "Land%20Law+II" decodes to "Land Law II".
        val chapterName = URLDecoder.decode(chapterNameRaw, "UTF-8")
        val onBack = remember(nav) { { nav.popBackStackSafely() } }
        // Keyed on chapterId too, so a new chapter rebuilds the callback; practice is 10 random
        // questions.
        val onMcqPractice = remember(nav, chapterId) {
            { nav.navigate(Screen.mcqPractice(chapterId = chapterId, preference = "random", count = 10)) }
        }
        // book_reader does not read its subjectId, so 0 stands in for it.
        val onOpenBook = remember(nav, chapterId) { { nav.navigate(Screen.bookReader(0, chapterId)) } }
        ChapterStudyCardScreen(
            chapterId = chapterId,
            title = chapterName,
            onBack = onBack,
            onPractice = onMcqPractice,
            onOpenBook = onOpenBook,
        )
    }
}
