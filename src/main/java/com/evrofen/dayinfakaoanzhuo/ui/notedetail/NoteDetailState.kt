/*
 * State for one note's detail view; it starts as loading, with no note or error.
 */
package com.evrofen.dayinfakaoanzhuo.ui.notedetail

import com.evrofen.dayinfakaoanzhuo.data.remote.dto.NoteDto

data class NoteDetailState(
    val loading: Boolean = true,
    val note: NoteDto? = null,
    val error: String? = null,
)
