package com.evrofen.dayinfakaoanzhuo.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.evrofen.dayinfakaoanzhuo.ui.notes.NotesScreen

class AppNavGraphNotesEntry(private val nav: NavHostController) {
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        it: NavBackStackEntry,
    ) {
        // Remembering the lambdas by nav keeps the callbacks stable, so recomposition does not
        // pass fresh lambdas.
        NotesScreen(
            onBack = remember(nav) { { nav.popBackStackSafely() } },
            onOpen = remember(nav) { { noteId -> nav.navigate(Screen.noteDetail(noteId)) } },
        )
    }
}
