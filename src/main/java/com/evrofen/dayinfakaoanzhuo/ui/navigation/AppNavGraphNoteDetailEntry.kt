/*
 * Hosts the note detail screen as a navigation destination, reading the note id from the back
 * stack entry's arguments and passing it along with a back action.
 */
package com.evrofen.dayinfakaoanzhuo.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.evrofen.dayinfakaoanzhuo.ui.notedetail.NoteDetailScreen

class AppNavGraphNoteDetailEntry(private val nav: NavHostController) {
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        it: NavBackStackEntry,
    ) {
        // With no arguments bundle the id falls back to 0, and Bundle.getInt also yields 0 when
        // the key is absent.
        val noteId = it.arguments?.getInt("noteId") ?: 0
        NoteDetailScreen(
            noteId = noteId,
            onBack = remember(nav) { { nav.popBackStackSafely() } },
        )
    }
}
