/*
 * Keeps the AI chat screen's state in one StateFlow that the UI observes. On creation it fetches
 * how many questions remain. Each send shows the user's message at once and sets sending. It then
 * asks the repository and either appends the assistant's reply or records an error. The UI calls
 * consumeError once it has shown that error.
 */
package com.evrofen.dayinfakaoanzhuo.ui.ai

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.evrofen.dayinfakaoanzhuo.core.DyResult
import com.evrofen.dayinfakaoanzhuo.data.repository.AiRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class AiChatViewModel @Inject constructor(
    private val repo: AiRepository,
) : ViewModel() {

    private val _state = MutableStateFlow(AiChatState())
    val state: StateFlow<AiChatState> = _state.asStateFlow()

    init {
        loadRemaining()
    }

    /**
     * A failed fetch is ignored, so remaining keeps its earlier value, which is null until a fetch
     * succeeds.
     */
    fun loadRemaining(): Job = viewModelScope.launch {
        val r = repo.remainingQuestions()
        if (r is DyResult.Success) _state.update { it.copy(remaining = r.data) }
    }

    fun send(text: String) {
        if (text.isBlank()) return
        // The user's message is added before the reply arrives and stays in the list even if the
        // request fails.
        val newMessages = _state.value.messages + ChatMessage("user", text)
        _state.update { it.copy(messages = newMessages, sending = true, error = null) }

        viewModelScope.launch {
            when (val r = repo.ask(text)) {
                is DyResult.Success -> {
                    // Appends to s.messages, the current list, rather than newMessages. A null
                    // answer becomes an empty reply, and a missing count keeps the old remaining.
                    _state.update { s ->
                        s.copy(
                            sending = false,
                            messages = s.messages + ChatMessage(
                                "assistant",
                                r.data.answer ?: ""
                            ),
                            remaining = r.data.remainingQuestions ?: s.remaining,
                        )
                    }
                }
                is DyResult.Error -> _state.update { it.copy(sending = false, error = r.message) }
            }
        }
    }

    /**
     * Only this call and the next send reset error to null.
     */
    fun consumeError() = _state.update { it.copy(error = null) }
}
