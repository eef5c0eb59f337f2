/*
 * Decides once per ViewModel instance whether launch should go to login or to the main screen. It
 * reads the stored access token, checks the session with the server only when a token exists, and
 * publishes the result through a StateFlow that the splash screen observes.
 */
package com.evrofen.dayinfakaoanzhuo.ui.home

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.evrofen.dayinfakaoanzhuo.core.DyResult
import com.evrofen.dayinfakaoanzhuo.data.repository.AuthRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

@HiltViewModel
class SplashViewModel @Inject constructor(
    private val repo: AuthRepository,
) : ViewModel() {

    enum class Nav { Login, Main }

    /**
     * Null until the check finishes; each path below assigns it once.
     */
    private val _state = MutableStateFlow<Nav?>(null)
    val state: StateFlow<Nav?> = _state

    init {
        viewModelScope.launch {
            // Takes only the first emitted token and suspends until the flow emits.
            val tk = repo.accessToken.first()
            if (tk.isNullOrBlank()) {
                _state.value = Nav.Login
                return@launch
            }
            // Validate the stored session; a 401 or 403 means the user must sign in again.
            val res = repo.validateSession()
            val nav = when {
                // Only an auth rejection forces login; success or any other error, such as code
                // 500, keeps the stored session and goes to Main.
                res is DyResult.Error && (res.code == 401 || res.code == 403) -> Nav.Login
                else -> Nav.Main
            }
            _state.value = nav
        }
    }
}
