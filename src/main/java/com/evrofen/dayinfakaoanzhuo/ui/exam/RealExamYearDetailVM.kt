/*
 * Loads one exam year's question entries through ZhuguantiRepository.realExam and publishes them
 * as RealExamYearDetailState. Each load call sets loading, clears any old error, then stores
 * either the returned list or the error message.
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

/**
 * 年份详情页 ViewModel：按年份加载真题条目（mirrors ZhuguantiDetailViewModel）。
 */
@HiltViewModel
class RealExamYearDetailVM @Inject constructor(
    private val repo: ZhuguantiRepository,
) : ViewModel() {

    private val _state = MutableStateFlow(RealExamYearDetailState())
    val state: StateFlow<RealExamYearDetailState> = _state

    /**
     * Returns the launched Job. A new call does not cancel an earlier one, so the call that
     * finishes last decides the state.
     */
    fun load(year: String) = viewModelScope.launch {
        _state.update { it.copy(loading = true, error = null) }
        // On Error the previous questions are kept, so a failed reload still shows the last list
        // beside the message.
        when (val r = repo.realExam(year)) {
            is DyResult.Success -> _state.update { it.copy(loading = false, questions = r.data) }
            is DyResult.Error   -> _state.update { it.copy(loading = false, error = r.message) }
        }
    }
}
