/*
 * Keeps one subject's study-card screen state in a single StateFlow that the UI reads. load
 * fetches cards from the repository and stores either the list or an error message. toggleComplete
 * changes one card's completion flag locally, then sends it to the repository. Both run in
 * viewModelScope and return their Job.
 */
package com.evrofen.dayinfakaoanzhuo.ui.study

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.evrofen.dayinfakaoanzhuo.core.DyResult
import com.evrofen.dayinfakaoanzhuo.data.remote.dto.StudyCardDto
import com.evrofen.dayinfakaoanzhuo.data.repository.SubjectRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class StudyCardsViewModel @Inject constructor(
    private val repo: SubjectRepository
) : ViewModel() {

    private val _state = MutableStateFlow(StudyCardsUiState())
    val state: StateFlow<StudyCardsUiState> = _state.asStateFlow()

    /**
     * Clears any earlier error and sets loading before the fetch. Either result sets loading back
     * to false, and an error leaves the earlier cards in place.
     */
    fun load(subjectId: Int): Job = viewModelScope.launch {
        _state.update { it.copy(loading = true, error = null) }
        when (val r = repo.studyCards(subjectId)) {
            is DyResult.Success -> _state.update { it.copy(loading = false, cards = r.data) }
            is DyResult.Error -> _state.update { it.copy(loading = false, error = r.message) }
        }
    }

    /**
     * Only cards whose id equals chapterId are replaced; if none match, the list is unchanged.
     */
    fun toggleComplete(chapterId: Int, complete: Boolean): Job = viewModelScope.launch {
        // optimistic
        _state.update { s ->
            s.copy(cards = s.cards.map { card: StudyCardDto -> if (card.id == chapterId) card.copy(is_completed = complete) else card })
        }
        // This runs after the local update, so the new flag shows before the repository call
        // returns.
        repo.markCardComplete(chapterId, complete)
    }
}
