/*
 * Opens the study card list for one subject. It reads the subject's id, name and category from the
 * entry's arguments and turns the screen's callbacks into navigation to card detail, random
 * multiple-choice practice, or back.
 */
package com.evrofen.dayinfakaoanzhuo.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.evrofen.dayinfakaoanzhuo.ui.study.StudyCardsScreen

internal class StudyCardsRoute(private val nav: NavHostController) {
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        entry: NavBackStackEntry
    ) {
        val subjectId = entry.arguments?.getInt("subjectId") ?: 0
        // Name and category are URL-decoded as UTF-8 here, and a missing value is decoded from an
        // empty string.
        val subjectName = java.net.URLDecoder.decode(
            entry.arguments?.getString("subjectName") ?: "", "UTF-8"
        )
        val category = java.net.URLDecoder.decode(
            entry.arguments?.getString("category") ?: "", "UTF-8"
        )
        // 练习按钮：该科随机 10 道题
        StudyCardsScreen(
            subjectId = subjectId,
            subjectName = subjectName,
            category = category,
            onBack = { nav.popBackStackSafely() },
            onOpenDetail = { cardId, title ->
                nav.navigate(Screen.studyCardDetail(cardId, title))
            },
            onPracticeCategory = {
                nav.navigate(Screen.mcqPractice(
                    subjectId = subjectId,
                    preference = "random",
                    count = 10
                ))
            }
        )
    }
}
