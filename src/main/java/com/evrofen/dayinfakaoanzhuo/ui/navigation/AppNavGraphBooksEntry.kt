/*
 * Renders the books screen as a navigation destination, popping the back stack on back and
 * navigating to the route Screen.studyCards builds from a chosen bank's id, name and category.
 */
package com.evrofen.dayinfakaoanzhuo.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.evrofen.dayinfakaoanzhuo.ui.books.BooksScreen

class AppNavGraphBooksEntry(private val nav: NavHostController) {
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        it: NavBackStackEntry,
    ) {
        BooksScreen(
            onBack = remember(nav) { { nav.popBackStackSafely() } },
            onStudyCards = remember(nav) {
                { bankId, bankName, bankCategory ->
                    nav.navigate(Screen.studyCards(bankId, bankName, bankCategory))
                }
            },
        )
    }
}
