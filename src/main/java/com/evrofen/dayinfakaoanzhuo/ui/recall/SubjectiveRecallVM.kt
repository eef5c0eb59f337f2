/*
 * Checks a recalled exam answer, sends it as feedback through the user repository, and reports the
 * outcome through one state flow. Input that is too short is rejected before any coroutine starts.
 * Otherwise submitting is raised, the request runs, and the result sets the message and the
 * success flag. The UI clears the message through consumeMessage.
 */
package com.evrofen.dayinfakaoanzhuo.ui.recall

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.evrofen.dayinfakaoanzhuo.core.DyResult
import com.evrofen.dayinfakaoanzhuo.data.repository.UserRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class SubjectiveRecallVM @Inject constructor(
    private val userRepo: UserRepository,
) : ViewModel() {
    private val _state = MutableStateFlow(RecallState())
    val state: StateFlow<RecallState> = _state

    fun submit(category: String, content: String) {
        // Length counts UTF-16 chars, so nine Chinese characters are rejected and exactly ten
        // pass.
        if (content.length < 10) {
            _state.update { it.copy(message = "回忆内容至少 10 个字", success = false) }
            return
        }
        viewModelScope.launch {
            _state.update { it.copy(submitting = true, message = null) }
            // For category A the body starts with [真题回忆-A], then a blank line, then the content.
            val payload = "[真题回忆-$category]\n\n$content"
            when (val result = userRepo.submitFeedback("真题回忆", payload)) {
                is DyResult.Success -> _state.update {
                    it.copy(submitting = false, message = "已收到，感谢回忆！", success = true)
                }
                is DyResult.Error -> _state.update {
                    // success is reset, so an earlier success does not clear the draft on this message.
                    it.copy(submitting = false, message = result.message, success = false)
                }
            }
        }
    }

    fun consumeMessage() { _state.update { it.copy(message = null) } }
}
