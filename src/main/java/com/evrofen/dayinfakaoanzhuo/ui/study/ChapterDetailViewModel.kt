/*
 * Holds the study-card screen state for a chapter: load() fetches the card and derives the
 * completed flag, and toggleComplete() flips that flag at once, then asks the repository to save
 * it and restores the old value if the call returns an Error.
 */
package com.evrofen.dayinfakaoanzhuo.ui.study

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.evrofen.dayinfakaoanzhuo.core.DyResult
import com.evrofen.dayinfakaoanzhuo.data.repository.SubjectRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * 章节学习页 ViewModel。
 */
@HiltViewModel
class ChapterDetailViewModel @Inject constructor(
    private val repo: SubjectRepository,
) : ViewModel() {

    private val _state = MutableStateFlow(ChapterDetailState())
    val state: StateFlow<ChapterDetailState> = _state

    fun load(chapterId: Int) = viewModelScope.launch {
        // Clearing error here keeps a stale message from showing while a retry loads.
        _state.update { it.copy(loading = true, error = null) }
        when (val r = repo.studyCard(chapterId)) {
            is DyResult.Success -> _state.update {
                it.copy(
                    loading = false,
                    card = r.data,
                    // is_completed 为 null 时视为未完成
                    completed = (r.data.is_completed == true),
                )
            }
            is DyResult.Error -> _state.update {
                it.copy(loading = false, error = r.message)
            }
            else -> Unit
        }
    }

    fun toggleComplete(chapterId: Int) = viewModelScope.launch {
        // before is kept so a failed save can restore exactly the value shown before the tap.
        val before = _state.value.completed
        val next = !before
        // 乐观更新
        _state.update { it.copy(completed = next) }
        val r = repo.markCardComplete(chapterId, next)
        // Any result other than Error keeps the new value.
        if (r is DyResult.Error) {
            // 失败回滚
            _state.update { it.copy(completed = before) }
        }
    }
}
