/*
 * Loads the law category list from LawRepository into an immutable LawState. The fetch starts as
 * soon as the view model is created, and the UI reads each stage through a read-only StateFlow.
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
class LawCategoriesVM @Inject constructor(
    private val repo: LawRepository,
) : ViewModel() {

    private val _state = MutableStateFlow(LawState())
    val state: StateFlow<LawState> = _state

    /**
     * The fetch runs once when the view model is built, and the UI can call load again to retry.
     */
    init { load() }

    fun load() = viewModelScope.launch {
        // Clears the previous error before the request so that a retry does not keep showing it.
        _state.update { it.copy(loading = true, error = null) }
        // Any DyResult case other than Success or Error leaves loading set to true.
        when (val r = repo.categories()) {
            is DyResult.Success -> _state.update {
                it.copy(loading = false, data = r.data)
            }
            is DyResult.Error -> _state.update { it.copy(loading = false, error = r.message) }
            else -> {}
        }
    }
}
