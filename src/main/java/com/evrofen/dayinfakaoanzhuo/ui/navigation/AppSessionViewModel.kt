/*
 * Checks a remote version endpoint and exposes the outcome as an update prompt, and also hands the
 * injected session event bus to callers. checkUpdate runs in viewModelScope and turns the API call
 * into a DyResult. Only a successful response whose version is newer and whose apkUrl is not blank
 * writes an UpdateInfo into _update. dismissUpdate clears it. Failed calls are converted into
 * errors but never published, so the UI sees no change when a check fails.
 */
package com.evrofen.dayinfakaoanzhuo.ui.navigation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.evrofen.dayinfakaoanzhuo.core.DyResult
import com.evrofen.dayinfakaoanzhuo.core.SessionEventBus
import com.evrofen.dayinfakaoanzhuo.core.friendlyHttpMessage
import com.evrofen.dayinfakaoanzhuo.data.remote.api.ApiService
import dagger.hilt.android.lifecycle.HiltViewModel
import java.io.IOException
import javax.inject.Inject
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import retrofit2.HttpException

/**
 * 应用级会话 ViewModel：对外提供会话事件总线，并负责检查应用更新。
 */
@HiltViewModel
class AppSessionViewModel @Inject constructor(
    val bus: SessionEventBus,
    private val api: ApiService,
) : ViewModel() {

    data class UpdateInfo(
        val versionName: String,
        val apkUrl: String,
        val force: Boolean,
        val changelog: String?,
    )

    private val _update = MutableStateFlow<UpdateInfo?>(null)
    val update: StateFlow<UpdateInfo?> = _update.asStateFlow()

    /**
     * Example: with currentVersionCode 12, server versionCode 15 and minVersionCode 14, force is
     * true because 14 > 12. If minVersionCode is null it counts as 0, so only forceUpdate can
     * force the update.
     */
    fun checkUpdate(currentVersionCode: Int): Job = viewModelScope.launch {
        val result = try {
            DyResult.Success(api.appVersion())
        } catch (e: HttpException) {
            DyResult.Error(friendlyHttpMessage(e), e.code(), e)
        } catch (e: IOException) {
            DyResult.Error("网络连接失败，请检查网络后重试", null, e)
        } catch (e: CancellationException) {
            // Rethrown so that cancelling the returned Job or the scope is not swallowed by the
            // Throwable branch below.
            throw e
        } catch (e: Throwable) {
            DyResult.Error(e.message?.takeIf { it.isNotBlank() } ?: "出错了，请稍后再试", null, e)
        }
        /**
         * An error or a null payload ends the coroutine without touching _update, so a prompt set
         * earlier stays visible.
         */
        val data = (result as? DyResult.Success)?.data?.data ?: return@launch
        if (data.versionCode > currentVersionCode && !data.apkUrl.isNullOrBlank()) {
            _update.value = UpdateInfo(
                versionName = data.versionName ?: data.versionCode.toString(),
                apkUrl = data.apkUrl,
                // 服务端强制更新，或当前版本低于最低支持版本时必须更新
                force = data.forceUpdate == true || (data.minVersionCode ?: 0) > currentVersionCode,
                changelog = data.changelog,
            )
        }
    }

    /**
     * After clearing, a later checkUpdate call can set the prompt again.
     */
    fun dismissUpdate() { _update.value = null }
}
