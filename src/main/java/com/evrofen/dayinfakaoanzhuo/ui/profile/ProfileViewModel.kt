/*
 * Holds the profile screen's state in a flow and runs account actions as coroutines in the view
 * model's scope. A load starts on construction and can be rerun; each run marks loading, fetches
 * user info, then stores the user and clears loading. Logout, password setting and account
 * deletion report back through callbacks instead of the state.
 */
package com.evrofen.dayinfakaoanzhuo.ui.profile

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.evrofen.dayinfakaoanzhuo.core.DyResult
import com.evrofen.dayinfakaoanzhuo.data.repository.AuthRepository
import com.evrofen.dayinfakaoanzhuo.data.repository.UserRepository

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class ProfileViewModel @Inject constructor(
    private val userRepo: UserRepository,
    private val authRepo: AuthRepository
) : ViewModel() {

    private val _state = MutableStateFlow(ProfileState())
    val state: StateFlow<ProfileState> = _state

    init { load() }

    fun load(): Job = viewModelScope.launch {
        _state.update { it.copy(loading = true) }
        // Any result other than success gives a null user, so a failed fetch looks the same as
        // having no user.
        val user = (userRepo.userInfo() as? DyResult.Success)?.data
        _state.update { it.copy(user = user, loading = false) }
    }

    /** 退出登录 */
    fun logout(after: () -> Unit): Job = viewModelScope.launch {
        authRepo.logout()
        after()
    }

    /** 设置手机登录密码 —— onDone 成功时为 null，失败时为错误信息 */
    fun setPhonePassword(password: String, onDone: (String?) -> Unit): Job = viewModelScope.launch {
        val r = authRepo.setPhonePassword(password)
        onDone((r as? DyResult.Error)?.message)
    }

    /** 注销账号 —— 成功后自动登出 */
    fun deleteAccount(onDone: (String?) -> Unit): Job = viewModelScope.launch {
        val r = userRepo.deleteAccount()
        // Logout runs only after the deletion succeeds, and onDone is called only for Success or
        // Error results.
        if (r is DyResult.Success) {
            authRepo.logout()
            onDone(null)
        } else if (r is DyResult.Error) {
            onDone(r.message)
        }
    }
}
