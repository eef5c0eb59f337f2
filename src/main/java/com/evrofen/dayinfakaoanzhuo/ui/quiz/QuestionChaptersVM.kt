/*
 * Publishes chapter screen state for one subject through a read-only StateFlow that each load call
 * refreshes. A load marks the state loading, fetches chapters and type statistics concurrently,
 * and writes one final update after both requests return. The returned Job lets callers wait for
 * or cancel that refresh.
 */
package com.evrofen.dayinfakaoanzhuo.ui.quiz

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.evrofen.dayinfakaoanzhuo.core.DyResult
import com.evrofen.dayinfakaoanzhuo.data.repository.SubjectRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * 章节列表的 ViewModel：并行拉取章节列表和科目的题型统计。
 * 统计拉取失败时按空统计处理，只有章节列表的结果决定成功或错误状态。
 */
@HiltViewModel
class QuestionChaptersVM @Inject constructor(
    private val repo: SubjectRepository,
) : ViewModel() {

    private val _state = MutableStateFlow(QuestionChaptersState())
    val state: StateFlow<QuestionChaptersState> = _state

    fun load(subjectId: Int): Job = viewModelScope.launch {
        // Clears any earlier error so a retry shows no stale message while loading.
        _state.update { it.copy(loading = true, error = null) }
        coroutineScope {
            val chaptersDeferred = async { repo.questionChapters(subjectId) }
            val statsDeferred = async { repo.subjectTypeStats(subjectId) }

            val statsResult = statsDeferred.await()
            val stats = (statsResult as? DyResult.Success)?.data.orEmpty()

            when (val r = chaptersDeferred.await()) {
                is DyResult.Success -> _state.update {
                    // A successful load replaces both chapters and statistics at once.
                    it.copy(loading = false, chapters = r.data, typeStats = stats)
                }
                is DyResult.Error -> _state.update { it.copy(loading = false, error = r.message) }
            }
        }
    }
}
