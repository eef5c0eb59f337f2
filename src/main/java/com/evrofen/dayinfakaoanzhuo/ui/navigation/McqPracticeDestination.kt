/*
 * Reads a practice session's settings from the back-stack entry's argument bundle and hands them
 * to the multiple-choice practice screen, with absent values already resolved.
 */
package com.evrofen.dayinfakaoanzhuo.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.evrofen.dayinfakaoanzhuo.ui.practice.McqPracticeScreen

internal class McqPracticeDestination(
    private val nav: NavHostController
) {
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        entry: NavBackStackEntry
    ) {
        // Throws if the entry has no argument bundle at all. Only the category and the three ids
        // are checked for absence. A missing count or review key reads as Bundle's default of 0 or
        // false, and a missing type or preference falls back to "all" or "random".
        val args = entry.arguments!!
        // A "null" category string or a negative id stands for an absent argument
        McqPracticeScreen(
            category = args.getString("category")?.takeIf { it != "null" },
            subjectId = args.getInt("subjectId").takeIf { it >= 0 },
            chapterId = args.getInt("chapterId").takeIf { it >= 0 },
            practiceTypeName = args.getString("type") ?: "all",
            countPreferenceName = args.getString("preference") ?: "random",
            count = args.getInt("count"),
            includeAnswered = args.getBoolean("review"),
            startQuestionId = args.getInt("startId").takeIf { it >= 0 },
            onBack = nav::popBackStackSafely
        )
    }
}
