/*
 * Loads fortune history from FortuneRepository into a read-only StateFlow of FortuneRecordsState,
 * once when the ViewModel is created and again on each call to load. Each run first marks the
 * state as loading and clears any earlier error. It then swaps in the new items on success, or
 * keeps the previous items and sets the error message on failure.
 */
package com.evrofen.dayinfakaoanzhuo.ui.fortune

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.evrofen.dayinfakaoanzhuo.core.DyResult
import com.evrofen.dayinfakaoanzhuo.data.repository.FortuneRepository

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * 占卜历史记录 ViewModel，仅加载数据
 */
@HiltViewModel
class FortuneRecordsViewModel @Inject constructor(
    private val repo: FortuneRepository,
) : ViewModel() {

    private val _state = MutableStateFlow(FortuneRecordsState())
    val state: StateFlow<FortuneRecordsState> = _state

    init { load() }

    fun load(): Job = viewModelScope.launch {
        // Clearing error here means a retry hides the old message while the new request runs.
        _state.update { it.copy(loading = true, error = null) }
        when (val result = repo.history()) {
            is DyResult.Success -> _state.update { it.copy(loading = false, items = result.data) }
            is DyResult.Error -> _state.update { it.copy(loading = false, error = result.message) }
        }
    }
}
