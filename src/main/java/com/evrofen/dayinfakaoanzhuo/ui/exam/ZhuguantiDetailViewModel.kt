/*
 * Fetches the questions of one category by id through ZhuguantiRepository.questions and publishes
 * them as ZhuDetailState. Nothing is fetched until the screen calls load, though the initial state
 * already reports loading. Each call resets the error before it stores either the list or the
 * message.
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
 * 单个分类详情 ViewModel：按 categoryId 读题目列表。
 */
@HiltViewModel
class ZhuguantiDetailViewModel @Inject constructor(
    private val repo: ZhuguantiRepository,
) : ViewModel() {

    private val _state = MutableStateFlow(ZhuDetailState())
    val state: StateFlow<ZhuDetailState> = _state

    /**
     * Returns the launched Job. Overlapping calls are not cancelled, so the last one to finish
     * wins.
     */
    fun load(categoryId: Int) = viewModelScope.launch {
        _state.update { it.copy(loading = true, error = null) }
        when (val r = repo.questions(categoryId)) {
            is DyResult.Success -> _state.update { it.copy(loading = false, questions = r.data) }
            is DyResult.Error   -> _state.update { it.copy(loading = false, error = r.message) }
        }
    }
}
