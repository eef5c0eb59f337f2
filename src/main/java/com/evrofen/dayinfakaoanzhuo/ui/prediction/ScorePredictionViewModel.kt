/*
 * Loads the user's stats and per-subject predictions into a StateFlow that the screen observes.
 * load runs once from init and can be called again. Each run sets loading, fetches stats through
 * StatsRepository, then fetches predictions from ApiService, and publishes both in one update.
 */
package com.evrofen.dayinfakaoanzhuo.ui.prediction

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.evrofen.dayinfakaoanzhuo.core.DyResult
import com.evrofen.dayinfakaoanzhuo.data.remote.api.ApiService
import com.evrofen.dayinfakaoanzhuo.data.remote.dto.UserStatsDto
import com.evrofen.dayinfakaoanzhuo.data.repository.StatsRepository

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class ScorePredictionViewModel @Inject constructor(
    private val stats: StatsRepository,
    private val api: ApiService,
) : ViewModel() {
    private val _state = MutableStateFlow(ScorePredictionState())
    val state: StateFlow<ScorePredictionState> = _state

    init {
        load()
    }

    /**
     * The returned Job lets a caller wait for or cancel a reload. The two fetches run one after
     * the other.
     */
    fun load(): Job = viewModelScope.launch {
        // Clearing error at the start drops any message left from an earlier run.
        _state.update { it.copy(loading = true, error = null) }
        val s = stats.userStats()
        // Any result other than Success leaves stats null, and error is not set in that case.
        val dto: UserStatsDto? = if (s is DyResult.Success) s.data else null
        // Per-subject predictions are optional; any failure yields an empty list
        val sp = runCatching { api.userSubjectPredictions().data.orEmpty() }.getOrDefault(emptyList())
        // Stats, per-subject data and loading = false are written together, so the screen never
        // shows one result without the other from the same run.
        _state.update { it.copy(loading = false, stats = dto, perSubject = sp) }
    }
}
