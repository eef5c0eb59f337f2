/*
 * Loads a single law by id from LawRepository into LawState.detail and publishes it as a
 * StateFlow. Unlike the categories view model, it fetches nothing until the caller invokes load
 * with an id.
 */
package com.evrofen.dayinfakaoanzhuo.ui.law

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.evrofen.dayinfakaoanzhuo.core.DyResult
import com.evrofen.dayinfakaoanzhuo.data.repository.LawRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class LawDetailVM @Inject constructor(
    private val repo: LawRepository,
) : ViewModel() {

    private val _state = MutableStateFlow(LawState())
    val state: StateFlow<LawState> = _state

    /**
     * Each call launches its own coroutine in viewModelScope, so when calls overlap, the one that
     * finishes last sets the final state.
     */
    fun load(id: Int) = viewModelScope.launch {
        _state.update { it.copy(loading = true, error = null) }
        when (val r = repo.law(id)) {
            is DyResult.Success -> _state.update {
                // Only detail is filled here, and data keeps its earlier value.
                it.copy(loading = false, detail = r.data)
            }
            is DyResult.Error -> _state.update { it.copy(loading = false, error = r.message) }
            else -> {}
        }
    }
}
