package com.evrofen.dayinfakaoanzhuo.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.evrofen.dayinfakaoanzhuo.ui.bookreader.ChapterBookReaderScreen

internal class ChapterBookReaderRoute(
    private val nav: NavHostController
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {

    @Composable
    override fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        // Null arguments and a missing key both give 0 (Bundle.getInt defaults to 0), so chapter
        // id 0 looks the same as no chapter.
        val chapterId = entry.arguments?.getInt("chapterId") ?: 0
        // Only onBack is remembered under nav; the practice, purchase and highlights callbacks are
        // rebuilt on every recomposition.
        ChapterBookReaderScreen(
            chapterId = chapterId,
            title = "\u6559\u6750",
            onBack = remember(nav) { ChapterBookReaderBackAction(nav) },
            onPractice = { nav.navigate(Screen.mcqPractice(chapterId = chapterId, preference = "random", count = 10)) },
            onPurchase = { nav.navigate("course_sqe1") },
            onOpenHighlights = { nav.navigate(Screen.bookHighlights(chapterId)) },
        )
    }
}
