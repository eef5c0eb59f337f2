/*
 * Holds the law search screen's state: on creation it fetches all laws from the repository into
 * one StateFlow, raising a loading flag while the request runs, and keeps the typed query
 * alongside.
 */
package com.evrofen.dayinfakaoanzhuo.ui.law

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.evrofen.dayinfakaoanzhuo.core.DyResult
import com.evrofen.dayinfakaoanzhuo.data.repository.LawRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class LegalSearchVM @Inject constructor(
    private val repo: LawRepository
) : ViewModel() {

    private val _state = MutableStateFlow(LegalSearchState())
    val state: StateFlow<LegalSearchState> = _state

    init {
        load()
    }

    fun load() = viewModelScope.launch {
        // Clearing the error here means a retry hides the old message while the new request runs.
        _state.update { it.copy(loading = true, error = null) }
        when (val res = repo.allLaws()) {
            is DyResult.Success -> _state.update { it.copy(loading = false, all = res.data) }
            is DyResult.Error -> _state.update { it.copy(loading = false, error = res.message) }
        }
    }

    /**
     * Only stores the text; nothing is filtered here and no reload is started.
     */
    fun setQuery(q: String) = _state.update { it.copy(query = q) }
}
