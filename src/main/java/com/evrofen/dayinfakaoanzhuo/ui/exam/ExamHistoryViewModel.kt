/*
 * Loads the remaining attempt count and the exam history from the repository when the view model
 * is created and publishes both through one state flow.
 */
package com.evrofen.dayinfakaoanzhuo.ui.exam

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.evrofen.dayinfakaoanzhuo.core.DyResult
import com.evrofen.dayinfakaoanzhuo.data.repository.ZhuguantiRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class ExamHistoryViewModel @Inject constructor(
    private val repo: ZhuguantiRepository
) : ViewModel() {
    private val _state = MutableStateFlow(ExamState())
    val state: StateFlow<ExamState> = _state

    init { load() }

    /**
     * The two repository calls run one after the other in a single coroutine. Each call to load
     * launches a new coroutine that writes into the same state.
     */
    fun load() = viewModelScope.launch {
        _state.update { it.copy(loading = true) }
        // Any non-success result is turned into a default here (0 attempts, or an empty history),
        // so failures never appear in the state.
        val remaining = when (val r = repo.remainingAttempts()) { is DyResult.Success -> r.data; else -> 0 }
        val list = when (val r = repo.examHistory()) { is DyResult.Success -> r.data; else -> emptyList() }
        _state.update { it.copy(loading = false, remaining = remaining, history = list) }
    }
}
