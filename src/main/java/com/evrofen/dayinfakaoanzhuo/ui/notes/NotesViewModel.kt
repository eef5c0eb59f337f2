/*
 * Keeps the list of saved notes for the notes screen and publishes it as a read-only StateFlow. It
 * fetches once on creation, and load can be called again to refresh. Delete removes the note from
 * the local list first and only then asks the repository to delete it.
 */
package com.evrofen.dayinfakaoanzhuo.ui.notes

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
class NotesViewModel @Inject constructor(
    private val repo: NotesRepository,
) : ViewModel() {

    private val _state = MutableStateFlow(NotesState())
    val state: StateFlow<NotesState> = _state

    /**
     * Starts the first fetch at once, which matches the loading = true default in NotesState.
     */
    init { load() }

    fun load() = viewModelScope.launch {
        _state.update { it.copy(loading = true, error = null) }
        when (val r = repo.savedNotes()) {
            is DyResult.Success -> _state.update { it.copy(loading = false, notes = r.data) }
            is DyResult.Error   -> _state.update { it.copy(loading = false, error = r.message) }
        }
    }

    fun delete(id: Int) = viewModelScope.launch {
        // Optimistic removal so the row disappears immediately.
        _state.update { s -> s.copy(notes = s.notes.filter { it.id != id }) }
        // The result of deleteNote is not read, so the filtered list stays as it is whatever the
        // repository returns.
        repo.deleteNote(id)
    }
}
