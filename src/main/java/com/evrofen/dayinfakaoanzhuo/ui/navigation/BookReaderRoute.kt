/*
 * Reads chapterId from the back-stack entry and shows BookReaderScreen for it, with Back popping
 * the controller's stack.
 */
package com.evrofen.dayinfakaoanzhuo.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.evrofen.dayinfakaoanzhuo.ui.bookreader.BookReaderScreen

/** The sentence reader with highlights (book_highlights/{chapterId}), opened from the textbook's "划线". */
internal class BookReaderRoute(private val nav: NavHostController) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        // getInt gives 0 for a missing key, and the ?: 0 covers a null bundle.
        val chapterId = entry.arguments?.getInt("chapterId") ?: 0
        // The back lambda stays the same across recompositions while nav is unchanged.
        BookReaderScreen(chapterId = chapterId, onBack = remember(nav) { { nav.popBackStackSafely() } })
    }
}
