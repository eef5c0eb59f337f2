/*
 * Loads user stats, weekly data and the question-bank total from StatsRepository into one
 * StatsState flow, starting at construction and again on each load() call; the three fetches run
 * one after another.
 */
package com.evrofen.dayinfakaoanzhuo.ui.stats

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.evrofen.dayinfakaoanzhuo.core.DyResult
import com.evrofen.dayinfakaoanzhuo.data.repository.StatsRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class StatsViewModel @Inject constructor(
    private val repo: StatsRepository,
) : ViewModel() {

    private val _state = MutableStateFlow(StatsState())
    val state: StateFlow<StatsState> = _state

    init { load() }

    fun load() = viewModelScope.launch {
        _state.update { it.copy(loading = true) }
        // Non-Success results become null, an empty list and 0, so a failed fetch sets no error
        // flag and only leaves that data missing.
        val u = (repo.userStats() as? DyResult.Success)?.data
        val w = (repo.weekly() as? DyResult.Success)?.data ?: emptyList()
        val t = when (val r = repo.totalQuestionCount()) {
            is DyResult.Success -> r.data.toInt()
            else -> 0
        }
        _state.update { it.copy(userStats = u, weekly = w, totalBank = t, loading = false) }
    }
}
