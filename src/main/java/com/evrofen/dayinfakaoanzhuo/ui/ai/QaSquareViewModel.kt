/*
 * Loads the Q&A list from the repository into one state flow and applies user reactions to the
 * list before the server confirms them. load runs once at construction, and again whenever an
 * interaction request fails, which replaces the locally adjusted items with server data. Category
 * and detail selection only set state fields; nothing here filters items by them.
 */
package com.evrofen.dayinfakaoanzhuo.ui.ai

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.evrofen.dayinfakaoanzhuo.core.DyResult
import com.evrofen.dayinfakaoanzhuo.data.remote.dto.GeneralQaDto
import com.evrofen.dayinfakaoanzhuo.data.repository.AiRepository

import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class QaSquareViewModel @Inject constructor(
    private val repo: AiRepository
) : ViewModel() {

    private val _state = MutableStateFlow(QaSquareState())
    val state: StateFlow<QaSquareState> = _state

    init { load() }

    /**
     * Clears any earlier error before fetching; on failure the old items stay in place and only
     * error is set.
     */
    fun load(): Job = viewModelScope.launch {
        _state.update { it.copy(loading = true, error = null) }
        when (val r = repo.qaList()) {
            is DyResult.Success -> _state.update { it.copy(loading = false, items = r.data) }
            is DyResult.Error -> _state.update { it.copy(loading = false, error = r.message) }
        }
    }

    fun selectCategory(cat: String?) { _state.update { it.copy(selectedCategory = cat) } }
    fun openDetail(id: Int?) { _state.update { it.copy(selectedId = id) } }

    /**
     * Changes the matching item in state first, then sends the request; an unknown action leaves
     * the item unchanged but is still sent.
     */
    fun interact(qa: GeneralQaDto, action: String, value: Boolean, reason: String = "") {
        // An item without an id can't be matched or sent, so the call does nothing.
        val id = qa.id ?: return
        _state.update { cur ->
            cur.copy(items = cur.items.map { item ->
                if (item.id == id) applyInteraction(item, action, value) else item
            })
        }
        viewModelScope.launch {
            val r = repo.qaInteract(id, action, value, reason)
            if (r is DyResult.Error) load() // 回滚
        }
    }

    /**
     * Each call moves a count by one, with null taken as zero: likes 5 with value false gives 4,
     * and repeated calls with the same value keep shifting it.
     */
    private fun applyInteraction(item: GeneralQaDto, action: String, value: Boolean): GeneralQaDto = when (action) {
        "like" -> item.copy(is_liked = value, likes = (item.likes ?: 0) + if (value) 1 else -1)
        "dislike" -> item.copy(is_disliked = value, dislikes = (item.dislikes ?: 0) + if (value) 1 else -1)
        "favorite" -> item.copy(is_favorited = value, favorites = (item.favorites ?: 0) + if (value) 1 else -1)
        else -> item
    }
}
