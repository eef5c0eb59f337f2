/*
 * Reads a chapter id and URL-encoded chapter title from the back-stack entry, decodes the title,
 * and shows the chapter practice entry screen. Back pops the back stack, and any route string the
 * screen emits is handed straight to the controller.
 */
package com.evrofen.dayinfakaoanzhuo.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.evrofen.dayinfakaoanzhuo.ui.quiz.ChapterPracticeEntryScreen

import java.net.URLDecoder

class ChapterPracticeEntryRoute(
    private val nav: NavHostController
) {
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        entry: NavBackStackEntry
    ) {
        // With no arguments bundle, the chapter id falls back to 0 and the title to an empty
        // string before decoding.
        val chapterId = entry.arguments?.getInt("chapterId") ?: 0
        val titleArg = entry.arguments?.getString("title") ?: ""
        // Route arguments arrive URL-encoded
        val chapterTitle = URLDecoder.decode(titleArg, "UTF-8")
        ChapterPracticeEntryScreen(
            chapterId = chapterId,
            chapterTitle = chapterTitle,
            onBack = { nav.popBackStackSafely() },
            onNavigate = { route -> nav.navigate(route) }
        )
    }
}
