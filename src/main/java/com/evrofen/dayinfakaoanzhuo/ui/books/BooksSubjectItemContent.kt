/*
 * Draws one subject from a fixed list as a clickable card in a lazy-list item slot. Calling it
 * with an index fetches that subject, reuses a remembered open action bound to the callback and
 * subject, and lays out the subject's card content inside a surface card.
 */
package com.evrofen.dayinfakaoanzhuo.ui.books

import androidx.compose.foundation.clickable
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

import com.evrofen.dayinfakaoanzhuo.data.remote.dto.SubjectDto
import com.evrofen.dayinfakaoanzhuo.ui.components.DySurfaceCard

internal class BooksSubjectItemContent(
    private val items: List<SubjectDto>,
    private val onOpenSubject: (Int, String, String) -> Unit
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // An index outside items throws, so callers must pass indexes within its bounds.
        val subject = items[index]
        // The click action is rebuilt only when the callback or the subject changes
        val openSubjectClick = remember(onOpenSubject, subject) {
            BooksOpenSubjectAction(onOpenSubject, subject)
        }
        DySurfaceCard(
            modifier = Modifier.clickable(onClick = openSubjectClick)
        ) {
            BooksSubjectCardContent(subject = subject)
        }
    }
}
