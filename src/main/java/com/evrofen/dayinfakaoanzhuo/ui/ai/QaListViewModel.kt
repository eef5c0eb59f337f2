/*
 * Keeps a list of items from AiRepository in a StateFlow: load replaces the items or records an
 * error message, and delete removes an item from the list once the repository reports success.
 */
package com.evrofen.dayinfakaoanzhuo.ui.ai

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.evrofen.dayinfakaoanzhuo.core.DyResult
import com.evrofen.dayinfakaoanzhuo.data.repository.AiRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class QaListViewModel @Inject constructor(private val repo: AiRepository) : ViewModel() {
    private val _state = MutableStateFlow(QaListState())
    val state: StateFlow<QaListState> = _state.asStateFlow()
    /**
     * Starts a fetch as soon as the view model is created.
     */
    init { load() }

    fun load() = viewModelScope.launch {
        // Clears any earlier error so a retry shows only the new outcome.
        _state.update { it.copy(loading = true, error = null) }
        when (val r = repo.myQas()) {
            is DyResult.Success -> _state.update { it.copy(loading = false, items = r.data) }
            is DyResult.Error -> _state.update { it.copy(loading = false, error = r.message) }
        }
    }

    fun delete(id: Int) = viewModelScope.launch {
        if (repo.deleteQa(id) is DyResult.Success) {
            // Filters by id locally instead of reloading; any result other than Success leaves the
            // items unchanged.
            _state.update { s -> s.copy(items = s.items.filterNot { it.id == id }) }
        }
    }
}
