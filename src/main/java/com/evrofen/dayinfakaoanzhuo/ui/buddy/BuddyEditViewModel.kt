/*
 * Loads the current user's buddy profile into one state flow when the view model is created. The
 * UI edits that state through update, and save sends it back to the repository. The loading
 * coroutine fills the form fields, putting fixed fallbacks in place of missing values, and clears
 * loading in every branch. Failures from loading or saving are stored in error until consumeToast
 * clears it.
 */
package com.evrofen.dayinfakaoanzhuo.ui.buddy

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.evrofen.dayinfakaoanzhuo.core.DyResult
import com.evrofen.dayinfakaoanzhuo.data.remote.dto.UpdateBuddyProfileRequest
import com.evrofen.dayinfakaoanzhuo.data.repository.BuddyRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class BuddyEditViewModel @Inject constructor(private val repo: BuddyRepository) : ViewModel() {
    private val _state = MutableStateFlow(BuddyEditState())
    val state: StateFlow<BuddyEditState> = _state

    init {
        viewModelScope.launch {
            // Any result other than Success or Error only clears loading and records no error.
            when (val r = repo.profile()) {
                is DyResult.Success -> {
                    val p = r.data
                    // A Success with null data leaves every form field unchanged and only clears
                    // loading.
                    if (p != null) {
                        _state.update {
                            // Each null field gets a fixed fallback: for example, a null exam_year
                            // becomes 2026, a null wechat_visible becomes false and a null visible
                            // becomes true.
                            it.copy(loading = false,
                                nickname = p.nickname.orEmpty(),
                                examType = p.exam_type ?: "客观题",
                                examYear = p.exam_year ?: 2026,
                                studyStage = p.study_stage ?: "起步",
                                dailyHours = p.daily_hours ?: "4-5小时",
                                studyStyle = p.study_style ?: "混合型",
                                city = p.city.orEmpty(),
                                ageRange = p.age_range ?: "不公开",
                                gender = p.gender ?: "不公开",
                                bio = p.bio.orEmpty(),
                                wechatId = p.wechat_id.orEmpty(),
                                wechatVisible = p.wechat_visible ?: false,
                                visible = p.visible ?: true,
                            )
                        }
                    } else {
                        _state.update { it.copy(loading = false) }
                    }
                }
                is DyResult.Error -> _state.update { it.copy(loading = false, error = r.message) }
                else -> _state.update { it.copy(loading = false) }
            }
        }
    }

    fun update(fn: (BuddyEditState) -> BuddyEditState) = _state.update(fn)
    fun consumeToast() = _state.update { it.copy(error = null) }

    /**
     * The returned Job lets the caller wait for the save or cancel it.
     */
    fun save(): Job = viewModelScope.launch {
        // The state is read once here, so edits made while the request is running are not sent.
        val cur = _state.value
        // The length is checked after trimming: " a " has length 1, so it is rejected before
        // saving is set and before any request is sent.
        if (cur.nickname.trim().length < 2) {
            _state.update { it.copy(error = "昵称至少 2 个字") }
            return@launch
        }
        _state.update { it.copy(saving = true) }
        // City, bio and wechatId are sent as null when they are blank after trimming, and
        // agreedDisclaimer is always sent as true.
        val req = UpdateBuddyProfileRequest(
            nickname = cur.nickname.trim(),
            examType = cur.examType,
            agreedDisclaimer = true,
            examYear = cur.examYear,
            studyStage = cur.studyStage,
            dailyHours = cur.dailyHours,
            studyStyle = cur.studyStyle,
            city = cur.city.trim().ifBlank { null },
            ageRange = cur.ageRange,
            gender = cur.gender,
            bio = cur.bio.trim().ifBlank { null },
            wechatId = cur.wechatId.trim().ifBlank { null },
            wechatVisible = cur.wechatVisible,
            visible = cur.visible,
        )
        // Every branch resets saving, and only Success sets saved.
        when (val r = repo.updateProfile(req)) {
            is DyResult.Success -> _state.update { it.copy(saving = false, saved = true) }
            is DyResult.Error -> _state.update { it.copy(saving = false, error = r.message) }
            else -> _state.update { it.copy(saving = false) }
        }
    }
}
