/*
 * Builds the buddy home screen state in one StateFlow. The profile is fetched first, and only a
 * profile with the disclaimer agreed and a non-blank nickname goes on to fetch the WeChat binding,
 * matches and inbox. Unbinding WeChat clears the binding, posts a toast and then reruns load.
 */
package com.evrofen.dayinfakaoanzhuo.ui.buddy

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.evrofen.dayinfakaoanzhuo.core.DyResult
import com.evrofen.dayinfakaoanzhuo.data.repository.BuddyRepository
import com.evrofen.dayinfakaoanzhuo.data.repository.UserRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class BuddyHomeViewModel @Inject constructor(
    private val repo: BuddyRepository,
    private val userRepo: UserRepository,
) : ViewModel() {
    private val _state = MutableStateFlow(BuddyHomeState())
    val state: StateFlow<BuddyHomeState> = _state

    init { load() }

    fun load(): Job = viewModelScope.launch {
        _state.update { it.copy(loading = true, error = null) }
        // A failed fetch sets the error and stops; other non-Success results become null.
        val profileResult = repo.profile()
        if (profileResult is DyResult.Error) { _state.update { it.copy(loading = false, error = profileResult.message) }; return@launch }
        val profile = (profileResult as? DyResult.Success)?.data
        // A failed user-info fetch is not fatal, since userSequence just stays null. It is fetched
        // before the profile check, so both branches store it.
        val userSeq = (userRepo.userInfo() as? DyResult.Success)?.data?.userSequence
        // 填资料页（首次或未补全）→ 不拉其它
        if (profile == null || profile.agreed_disclaimer != true || profile.nickname.isNullOrBlank()) {
            // Binding, matches and inbox keep their earlier values here, because copy does not
            // clear them.
            _state.update { it.copy(loading = false, profile = profile, userSequence = userSeq) }
            return@launch
        }
        val binding = (repo.wechatBinding() as? DyResult.Success)?.data
        // These fetches run one after another. A failed matches or inbox fetch shows as an empty
        // list, not as an error.
        val matches = (repo.matches() as? DyResult.Success)?.data.orEmpty()
        val inbox = (repo.inbox() as? DyResult.Success)?.data.orEmpty()
        _state.update { it.copy(loading = false, profile = profile, binding = binding,
            matches = matches, inbox = inbox, userSequence = userSeq) }
    }

    fun unbindWechat(): Job = viewModelScope.launch {
        // On success, load launches its own coroutine, so this one does not wait for the refetch.
        // On error, the current binding is kept.
        when (val r = repo.removeWechatBinding()) {
            is DyResult.Success -> { _state.update { it.copy(binding = null, toast = "已解绑") }; load() }
            is DyResult.Error -> _state.update { it.copy(toast = r.message) }
            else -> {}
        }
    }

    /**
     * Clearing toast keeps later state emissions from carrying the same message again.
     */
    fun consumeToast() = _state.update { it.copy(toast = null) }
}
