/*
 * Fetches practice analytics when the view model is created and again on each load() call, and
 * publishes the progress as an AnalyticsState StateFlow. Each load sets loading, clears any
 * earlier error and wraps the API response or the failure in a DyResult. It then writes either the
 * payload or a readable message back into the state. On failure the previous data is kept. load()
 * returns the Job so callers can join or cancel it.
 */
package com.evrofen.dayinfakaoanzhuo.ui.stats

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.evrofen.dayinfakaoanzhuo.core.DyResult
import com.evrofen.dayinfakaoanzhuo.core.friendlyHttpMessage
import com.evrofen.dayinfakaoanzhuo.data.remote.api.ApiService
import dagger.hilt.android.lifecycle.HiltViewModel
import java.io.IOException
import javax.inject.Inject
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import retrofit2.HttpException

@HiltViewModel
class PracticeAnalyticsViewModel @Inject constructor(private val api: ApiService) : ViewModel() {
    private val _state = MutableStateFlow(AnalyticsState())
    val state: StateFlow<AnalyticsState> = _state

    init { load() }

    fun load(): Job = viewModelScope.launch {
        _state.update { it.copy(loading = true, error = null) }
        val r = try {
            DyResult.Success(api.practiceAnalytics())
        } catch (e: HttpException) {
            DyResult.Error(friendlyHttpMessage(e), e.code(), e)
        } catch (e: IOException) {
            DyResult.Error("网络连接失败，请检查网络后重试", null, e)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            // Blank messages fall back to the generic text
            DyResult.Error(e.message?.takeIf { it.isNotBlank() } ?: "出错了，请稍后再试", null, e)
        }
        // On success, r.data.data unwraps the payload from the response body. On error, only the
        // message changes and the existing data is kept.
        when (r) {
            is DyResult.Success -> _state.update { it.copy(loading = false, data = r.data.data) }
            is DyResult.Error -> _state.update { it.copy(loading = false, error = r.message) }
        }
    }
}
