/*
 * Loads statistics for one chapter and exposes the result as a read-only state flow that the
 * screen can observe.
 */
package com.evrofen.dayinfakaoanzhuo.ui.quiz

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.evrofen.dayinfakaoanzhuo.core.DyResult
import com.evrofen.dayinfakaoanzhuo.data.repository.SubjectRepository

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class ChapterPracticeEntryVM @Inject constructor(
    private val repo: SubjectRepository,
) : ViewModel() {
    private val _state = MutableStateFlow(ChapterEntryState())
    val state: StateFlow<ChapterEntryState> = _state

    /**
     * Each call starts a new coroutine that sets loading and clears the old error, while earlier
     * stats stay until they are replaced. A result that is neither Success nor Error leaves
     * loading true. Later calls do not cancel earlier ones, so whichever finishes last sets the
     * state.
     */
    fun load(chapterId: Int): Job = viewModelScope.launch {
        _state.update { it.copy(loading = true, error = null) }
        when (val r = repo.chapterStats(chapterId)) {
            is DyResult.Success -> _state.update { it.copy(loading = false, stats = r.data) }
            is DyResult.Error -> _state.update { it.copy(loading = false, error = r.message) }
            else -> Unit
        }
    }
}
