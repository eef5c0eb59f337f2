/*
 * Holds the state of a chapter reader screen in one StateFlow and changes it only through update
 * calls. load first checks access, and only then fetches the rich content, the completion status
 * and the user profile in parallel. From these it derives the watermark header, the purchase flag
 * and the starting section. selectTab and selectSection change only navigation fields.
 * toggleComplete uses the chapterId written by load, so load must run before it.
 */
package com.evrofen.dayinfakaoanzhuo.ui.bookreader

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.evrofen.dayinfakaoanzhuo.core.DyResult
import com.evrofen.dayinfakaoanzhuo.core.apiCall
import com.evrofen.dayinfakaoanzhuo.data.remote.api.ApiService
import com.evrofen.dayinfakaoanzhuo.data.repository.SubjectRepository
import com.evrofen.dayinfakaoanzhuo.data.repository.UserRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * 章节 HYJC「阅读原版」（rich 结构化内容 + section 导航）ViewModel。
 */
@HiltViewModel
class ChapterBookReaderViewModel @Inject constructor(
    private val api: ApiService,
    private val subjectRepo: SubjectRepository,
    private val userRepo: UserRepository,
) : ViewModel() {
    private val _state = MutableStateFlow(ChapterBookState())
    val state: StateFlow<ChapterBookState> = _state

    fun load(chapterId: Int, title: String) = viewModelScope.launch {
        // Clears error and restores available, so reloading after a locked or failed load starts
        // clean; loading stays true until one of the later branches sets it false.
        _state.update { it.copy(loading = true, error = null, available = true, chapterId = chapterId, title = title) }

        // 先调 availability 查 has_access，无权限不拉正文，直接锁屏
        val hasAccess = when (val a = apiCall {
            (api.chapterBookAvailability(chapterId).data as? Map<*, *>)?.get("has_access") as? Boolean ?: false
        }) {
            is DyResult.Success -> a.data
            else -> false
        }
        // A failed availability call also counts as no access, so the screen shows as locked
        // rather than showing an error.
        if (!hasAccess) {
            _state.update { it.copy(loading = false, available = false) }
            return@launch
        }

        // 有权限后并发拉：rich 正文 / 完成状态 / 用户信息
        coroutineScope {
            // The three async calls start together inside coroutineScope, so awaiting them one
            // after another does not make the requests run in sequence.
            val bookDef = async { apiCall { api.chapterBookRich(chapterId) } }
            val statusDef = async { subjectRepo.studyCard(chapterId) }
            val userDef = async { userRepo.fullProfile() }
            val bookResult = bookDef.await()
            // chapter is null both when the request fails and when a successful response carries
            // no data.
            val chapter = (bookResult as? DyResult.Success)?.data?.data
            val completed = (statusDef.await() as? DyResult.Success)?.data?.is_completed ?: false
            val profile = (userDef.await() as? DyResult.Success)?.data
            // A userSequence such as "A12" gives "大隐 · A12"; a blank sequence or a missing profile
            // gives the fallback header.
            val header = profile?.userSequence
                ?.takeIf { it.isNotBlank() }
                ?.let { "大隐 · $it" }
                ?: "大隐法考"
            // 持久会员：PurchaseStatus 非空/非 false，且 PurchaseExpirationDate 未过期（无值或无法解析则视为有效）
            val hasStatus = !profile?.purchaseStatus.isNullOrBlank() && profile?.purchaseStatus != "false"
            // take(10) keeps only the date part of a longer timestamp; a date equal to today still
            // counts as not expired, because only isBefore rejects it.
            val notExpired = profile?.purchaseExpirationDate?.let { exp ->
                runCatching { !java.time.LocalDate.parse(exp.take(10)).isBefore(java.time.LocalDate.now()) }
                    .getOrDefault(true)
            } ?: true
            val isPurchased = hasStatus && notExpired
            // Only a content failure sets error; failed status or profile calls fall back to
            // completed false and the default header.
            if (bookResult is DyResult.Error && chapter == null) {
                _state.update { it.copy(loading = false, error = bookResult.message) }
            } else {
                // meta 或主视频任一存在即有概览，默认选中概览（-1），否则从第一个 section 开始
                val hasContent = chapter?.meta != null || chapter?.chapterMainVideo != null
                _state.update {
                    it.copy(
                        loading = false, content = chapter,
                        completed = completed, watermark = header,
                        hasCourse = isPurchased,
                        section = if (hasContent) -1 else 0,
                    )
                }
            }
        }
    }

    fun selectTab(tab: Int) = _state.update { it.copy(tab = tab) }

    /**
     * Resets tab to 0, so picking a section always shows it on the first tab.
     */
    fun selectSection(section: Int) = _state.update { it.copy(tab = 0, section = section) }

    /**
     * 复学完成开关，乐观更新 + 持久化到服务端，失败时回滚。
     */
    fun toggleComplete() = viewModelScope.launch {
        val chapterId = _state.value.chapterId
        val target = !_state.value.completed
        _state.update { it.copy(completed = target) } // 乐观
        // On Error the flag returns to its value from before the optimistic update.
        when (subjectRepo.markCardComplete(chapterId, target)) {
            is DyResult.Success -> Unit
            is DyResult.Error -> _state.update { it.copy(completed = !target) } // 回滚
        }
    }
}
