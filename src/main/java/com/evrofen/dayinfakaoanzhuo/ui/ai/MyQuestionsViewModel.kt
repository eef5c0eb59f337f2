/*
 * Keeps the state of a user's own question records: a multiple-choice list and a general list,
 * both loaded from AiRepository and exposed as a read-only StateFlow. load runs once when the view
 * model is created, and again whenever a general-item interaction fails. A multiple-choice delete
 * changes the local list only after the repository confirms it. General-item interactions change
 * the local counts first and then send the request. openGeneral only records which general item is
 * selected and makes no repository call.
 */
package com.evrofen.dayinfakaoanzhuo.ui.ai

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.evrofen.dayinfakaoanzhuo.core.DyResult
import com.evrofen.dayinfakaoanzhuo.data.remote.dto.GeneralQaDto
import com.evrofen.dayinfakaoanzhuo.data.repository.AiRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class MyQuestionsViewModel @Inject constructor(
    private val repo: AiRepository
) : ViewModel() {
    private val _state = MutableStateFlow(MyQuestionsState())
    val state: StateFlow<MyQuestionsState> = _state.asStateFlow()

    /**
     * Loading begins at creation, so the screen does not have to start the first fetch itself.
     */
    init { load() }

    fun load() = viewModelScope.launch {
        _state.update { it.copy(loading = true, error = null) }
        // A failed fetch becomes an empty list and an error is set, so a failure is told apart from
        // having no records.
        val mcqRes = repo.myQas()
        // The two fetches run one after the other in the same coroutine, not in parallel.
        val genRes = repo.myGeneralQuestions()
        val mcq = (mcqRes as? DyResult.Success)?.data ?: emptyList()
        val gen = (genRes as? DyResult.Success)?.data ?: emptyList()
        // If both fetches fail, only the multiple-choice error message is kept, because the elvis
        // returns the first Error that is not null.
        val err = ((mcqRes as? DyResult.Error) ?: (genRes as? DyResult.Error))?.message
        _state.update { it.copy(loading = false, mcq = mcq, general = gen, error = err) }
    }

    /** 删除自己的选择题对话记录。成功后从列表移除。 */
    fun deleteMcq(id: Int) = viewModelScope.launch {
        val ok = repo.deleteQa(id) is DyResult.Success
        // The local list changes only on success; on failure the state is left as it was.
        if (ok) _state.update { state -> state.copy(mcq = state.mcq.filterNot { it.id == id }) }
    }

    fun openGeneral(id: Int?) {
        _state.update { it.copy(selectedGeneralId = id) }
    }

    /**
     * 给自己发的会话集中交互：like / dislike / favorite。
     * 乐观更新本地计数与状态，失败 reload。
     */
    fun interactGeneral(qa: GeneralQaDto, action: String, value: Boolean, reason: String = "") {
        // A record with no id cannot be sent to the repository, so the call does nothing.
        val id = qa.id ?: return
        // For example, likes 3 with action "like" and value true gives is_liked true and likes 4,
        // while value false gives likes 2. A null count counts as 0, and any other action leaves
        // the item unchanged but is still sent.
        _state.update { st ->
            st.copy(general = st.general.map { item ->
                if (item.id != id) item else when (action) {
                    "like" -> item.copy(is_liked = value, likes = (item.likes ?: 0) + if (value) 1 else -1)
                    "dislike" -> item.copy(is_disliked = value, dislikes = (item.dislikes ?: 0) + if (value) 1 else -1)
                    "favorite" -> item.copy(is_favorited = value, favorites = (item.favorites ?: 0) + if (value) 1 else -1)
                    else -> item
                }
            })
        }
        viewModelScope.launch {
            val r = repo.qaInteract(id, action, value, reason)
            // On failure the whole screen reloads, which replaces the optimistic counts with fresh
            // repository results.
            if (r is DyResult.Error) load()
        }
    }
}
