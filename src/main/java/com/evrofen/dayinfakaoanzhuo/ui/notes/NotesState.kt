/*
 * Immutable notes-list screen state; loading starts true because NotesViewModel loads on creation.
 */
package com.evrofen.dayinfakaoanzhuo.ui.notes

import com.evrofen.dayinfakaoanzhuo.data.remote.dto.NoteDto

data class NotesState(
    val loading: Boolean = true,
    val notes: List<NoteDto> = emptyList(),
    val error: String? = null,
)
