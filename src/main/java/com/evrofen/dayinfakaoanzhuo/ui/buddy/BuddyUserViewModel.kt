/*
 * Keeps one user's profile screen state in a StateFlow and updates it from BuddyRepository calls
 * that load, report or block that user. Each action launches in viewModelScope and copies its
 * DyResult outcome into BuddyUserState. Report and block only set a toast (block also sets blocked
 * on success), which stays until consumeToast clears it.
 */
package com.evrofen.dayinfakaoanzhuo.ui.buddy

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.evrofen.dayinfakaoanzhuo.core.DyResult
import com.evrofen.dayinfakaoanzhuo.data.repository.BuddyRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class BuddyUserViewModel @Inject constructor(
    private val repo: BuddyRepository,
) : ViewModel() {
    private val _state = MutableStateFlow(BuddyUserState())
    val state: StateFlow<BuddyUserState> = _state

    /**
     * Returns the launched Job; earlier calls are not cancelled, so whichever finishes last sets
     * user or error.
     */
    fun load(userId: Int) = viewModelScope.launch {
        _state.update { it.copy(loading = true, error = null) }
        when (val r = repo.user(userId)) {
            is DyResult.Success -> _state.update { it.copy(loading = false, user = r.data) }
            is DyResult.Error -> _state.update { it.copy(loading = false, error = r.message) }
        }
    }

    fun report(userId: Int, reason: String) = viewModelScope.launch {
        when (val r = repo.report(userId, reason)) {
            is DyResult.Success -> _state.update { it.copy(toast = "举报已提交，我们会尽快处理") }
            is DyResult.Error -> _state.update { it.copy(toast = r.message) }
        }
    }

    fun block(userId: Int) = viewModelScope.launch {
        when (val r = repo.block(userId)) {
            is DyResult.Success -> _state.update { it.copy(toast = "已屏蔽", blocked = true) }
            is DyResult.Error -> _state.update { it.copy(toast = r.message) }
        }
    }

    /**
     * Clearing to null matters because StateFlow drops equal values, so a repeated identical toast
     * would otherwise never re-emit.
     */
    fun consumeToast() = _state.update { it.copy(toast = null) }
}
