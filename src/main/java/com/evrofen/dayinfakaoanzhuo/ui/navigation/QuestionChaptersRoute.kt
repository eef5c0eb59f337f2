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
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        entry: NavBackStackEntry
    ) {
        // With no argument bundle, subjectId falls back to 0 and the name to an empty string.
        val subjectId = entry.arguments?.getInt("subjectId") ?: 0
        // URLDecoder turns '+' into a space and throws IllegalArgumentException on a malformed %
        // escape.
        val nameArg = entry.arguments?.getString("name") ?: ""
        // Route arguments arrive URL-encoded
        val subjectName = URLDecoder.decode(nameArg, "UTF-8")
        // Mock exams reuse this route's subjectId, so the practice screen stays on the subject
        // whose chapters are listed.
        QuestionChaptersScreen(
            subjectId = subjectId,
            subjectName = subjectName,
            onBack = { nav.popBackStackSafely() },
            onChapterPracticeEntry = { chapterId, chapterTitle ->
                nav.navigate(Screen.chapterPracticeEntry(chapterId, chapterTitle))
            },
            onMockExam = { title, mcqFilter, count ->
                nav.navigate(
                    Screen.mcqPractice(
                        subjectId = subjectId,
                        chapterTitle = title,
                        mcqFilter = mcqFilter,
                        mcqCount = count
                    )
                )
            }
        )
    }
}
