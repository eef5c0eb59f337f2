/*
 * Shows one multiple-choice record by fetching the user's whole list and picking the entry whose
 * id matches. The screen must call load with the id; until then the state stays loading and has no
 * item.
 */
package com.evrofen.dayinfakaoanzhuo.ui.ai

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.evrofen.dayinfakaoanzhuo.core.DyResult
import com.evrofen.dayinfakaoanzhuo.data.repository.AiRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * 选择题对话详情：从我的对话列表中按 id 找到这一条。
 */
@HiltViewModel
class QaDetailViewModel @Inject constructor(
    private val repo: AiRepository
) : ViewModel() {
    private val _state = MutableStateFlow(QaDetailState())
    val state: StateFlow<QaDetailState> = _state.asStateFlow()

    fun load(id: Int) = viewModelScope.launch {
        // Clearing the error on each call means a retry does not keep showing an old message.
        _state.update { it.copy(loading = true, error = null) }
        when (val r = repo.myQas()) {
            is DyResult.Success -> {
                // If several entries share the id, the first one wins.
                val item = r.data.firstOrNull { it.id == id }
                if (item != null) {
                    _state.update { it.copy(loading = false, item = item) }
                } else {
                    // An item from an earlier load is not cleared here; only the error is set.
                    _state.update { it.copy(loading = false, error = "未找到该对话") }
                }
            }
            is DyResult.Error -> _state.update { it.copy(loading = false, error = r.message) }
        }
    }
}
