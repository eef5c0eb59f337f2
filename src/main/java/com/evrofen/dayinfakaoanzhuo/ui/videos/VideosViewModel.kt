/*
 * Exposes the video list state read-only and fills it from the repository as soon as the view
 * model is created; calling load again refreshes it.
 */
package com.evrofen.dayinfakaoanzhuo.ui.videos

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.evrofen.dayinfakaoanzhuo.core.DyResult
import com.evrofen.dayinfakaoanzhuo.data.repository.LiveCourseRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class VideosViewModel @Inject constructor(
    private val repo: LiveCourseRepository,
) : ViewModel() {

    private val _state = MutableStateFlow(VideosState())
    val state: StateFlow<VideosState> = _state

    init {
        load()
    }

    fun load() = viewModelScope.launch {
        // Clearing the old error stops a retry from showing a stale message, while the current
        // items stay visible during the reload.
        _state.update { it.copy(loading = true, error = null) }
        when (val r = repo.list()) {
            is DyResult.Success -> _state.update {
                it.copy(loading = false, items = r.data)
            }
            is DyResult.Error -> _state.update {
                it.copy(loading = false, error = r.message)
            }
        }
    }
}
