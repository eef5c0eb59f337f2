/*
 * Runs a one-to-one buddy chat: load fetches the message list for a user, and send posts text and
 * then reloads. Both run in viewModelScope and publish results by copying BuddyChatState into a
 * StateFlow. load must be called first because it sets the partner id that send relies on.
 */
package com.evrofen.dayinfakaoanzhuo.ui.buddy

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.evrofen.dayinfakaoanzhuo.core.DyResult
import com.evrofen.dayinfakaoanzhuo.data.repository.BuddyRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class BuddyChatViewModel @Inject constructor(private val repo: BuddyRepository) : ViewModel() {
    private val _state = MutableStateFlow(BuddyChatState())
    val state: StateFlow<BuddyChatState> = _state
    /**
     * A value of -1 means there is no partner yet, so send ignores every call until load sets a
     * non-negative id.
     */
    private var otherId: Int = -1

    fun load(userId: Int) {
        otherId = userId
        viewModelScope.launch {
            _state.update { it.copy(loading = true, error = null) }
            when (val res = repo.messagesWith(userId)) {
                is DyResult.Success -> _state.update { it.copy(loading = false, messages = res.data) }
                is DyResult.Error -> _state.update { it.copy(loading = false, error = res.message) }
                else -> {}
            }
        }
    }

    fun send(text: String) {
        if (text.isBlank() || otherId < 0) return
        viewModelScope.launch {
            _state.update { it.copy(sending = true) }
            // On success the list is fetched again through load rather than appended locally. An
            // error keeps the old messages and only sets error.
            when (val res = repo.send(otherId, text.trim())) {
                is DyResult.Success -> { _state.update { it.copy(sending = false) }; load(otherId) }
                is DyResult.Error -> _state.update { it.copy(sending = false, error = res.message) }
                else -> _state.update { it.copy(sending = false) }
            }
        }
    }
}
