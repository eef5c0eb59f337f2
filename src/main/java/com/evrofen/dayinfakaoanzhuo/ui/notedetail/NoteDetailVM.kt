/*
 * Loads one note for the detail screen by asking the repository for every saved note and picking
 * the one whose id matches. Progress, the note and any error message are published through a
 * read-only StateFlow. Nothing loads on construction, so the screen must call load with an id.
 * Each call marks loading and clears the old error before the fetch, then writes either the found
 * note or the error message.
 */
package com.evrofen.dayinfakaoanzhuo.ui.notedetail

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.evrofen.dayinfakaoanzhuo.core.DyResult
import com.evrofen.dayinfakaoanzhuo.data.repository.NotesRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class NoteDetailVM @Inject constructor(
    private val repo: NotesRepository,
) : ViewModel() {

    private val _state = MutableStateFlow(NoteDetailState())
    val state: StateFlow<NoteDetailState> = _state

    /**
     * Each call starts its own coroutine and earlier ones are not cancelled, so when calls
     * overlap, whichever finishes last sets the state.
     */
    fun load(noteId: Int) = viewModelScope.launch {
        // The previous note is kept here, so it stays in the state while a reload runs.
        _state.update { it.copy(loading = true, error = null) }
        when (val r = repo.savedNotes()) {
            is DyResult.Success -> {
                // Picks the note from the full saved list; an unknown id leaves note null without
                // setting error.
                val n = r.data.firstOrNull { it.id == noteId }
                _state.update { it.copy(loading = false, note = n) }
            }
            is DyResult.Error   -> _state.update { it.copy(loading = false, error = r.message) }
        }
    }
}
