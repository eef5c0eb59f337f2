/*
 * Shows a subject's chapters using the subjectId and URL-encoded name route arguments, and turns
 * the screen's two callbacks into navigation. Opening a chapter pushes the chapter practice entry
 * route, and starting practice pushes an MCQ practice route for this same subject.
 */
package com.evrofen.dayinfakaoanzhuo.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.evrofen.dayinfakaoanzhuo.ui.quiz.QuestionChaptersScreen

import java.net.URLDecoder

class QuestionChaptersRoute(
    private val nav: NavHostController
) {
    /**
     * Chapter taps lead to ChapterPracticeEntryRoute, which URL-decodes its title argument. The
     * route string built from the decoded title here must therefore carry the title encoded.
     */
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        entry: NavBackStackEntry
    ) {
        // If the arguments are absent, this falls back to subject 0 and an empty name.
        val subjectId = entry.arguments?.getInt("subjectId") ?: 0
        val nameArg = entry.arguments?.getString("name") ?: ""
        // Route arguments arrive URL-encoded
        val subjectName = URLDecoder.decode(nameArg, "UTF-8")
        // Subject-wide practice stays on the subject whose chapters are listed; the screen hands
        // over the question type, preference and count it chose.
        QuestionChaptersScreen(
            subjectId = subjectId,
            name = subjectName,
            onBack = { nav.popBackStackSafely() },
            onOpenChapter = { chapterId, chapterTitle ->
                nav.navigate(Screen.chapterPracticeEntry(chapterId, chapterTitle))
            },
            onStartPractice = { type, preference, count ->
                nav.navigate(
                    Screen.mcqPractice(subjectId = subjectId, type = type, preference = preference, count = count)
                )
            }
        )
    }
}
