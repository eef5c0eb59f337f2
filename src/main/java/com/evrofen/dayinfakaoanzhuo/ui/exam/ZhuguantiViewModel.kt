/*
 * Loads the full category list through ZhuguantiRepository.categories and publishes it as
 * ZhuState. Unlike the detail view models, it starts fetching as soon as it is constructed, and
 * load can be called again later.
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
class ZhuguantiViewModel @Inject constructor(
    private val repo: ZhuguantiRepository,
) : ViewModel() {

    private val _state = MutableStateFlow(ZhuState())
    val state: StateFlow<ZhuState> = _state

    /**
     * Fires the first fetch on creation, so callers need not call load before reading state.
     */
    init { load() }

    fun load() = viewModelScope.launch {
        _state.update { it.copy(loading = true, error = null) }
        // On Error the old categories stay, and only loading and error change.
        when (val r = repo.categories()) {
            is DyResult.Success -> _state.update { it.copy(loading = false, categories = r.data) }
            is DyResult.Error   -> _state.update { it.copy(loading = false, error = r.message) }
        }
    }
}
