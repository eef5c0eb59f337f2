/*
 * Loads one course video into a shared state flow: `load` launches a coroutine that marks the
 * state as loading and asks the repository for the video. It then writes either the returned
 * fields or the error message into that state. The returned `Job` lets callers wait for or cancel
 * the load.
 */
package com.evrofen.dayinfakaoanzhuo.ui.videos

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.evrofen.dayinfakaoanzhuo.core.DyResult
import com.evrofen.dayinfakaoanzhuo.data.repository.LiveCourseRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class VideoDetailViewModel @Inject constructor(
    private val repo: LiveCourseRepository,
) : ViewModel() {

    private val _state = MutableStateFlow(VideoDetailState())
    val state: StateFlow<VideoDetailState> = _state

    fun load(courseId: Int): Job = viewModelScope.launch {
        // Clears any earlier error so a retry shows loading rather than the old message; title and
        // URL from a prior load stay until replaced.
        _state.update { it.copy(loading = true, error = null) }
        when (val r = repo.video(courseId)) {
            is DyResult.Success -> {
                val data = r.data
                _state.update {
                    // Fields are read by key from the result; a missing or non-string title
                    // becomes an empty string, while URL and description become null.
                    it.copy(
                        loading = false,
                        title = data["title"] as? String ?: "",
                        videoUrl = data["video_url"] as? String,
                        description = data["description"] as? String,
                    )
                }
            }
            is DyResult.Error -> _state.update { it.copy(loading = false, error = r.message) }
        }
    }
}
