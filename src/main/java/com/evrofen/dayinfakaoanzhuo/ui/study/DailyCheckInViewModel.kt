/*
 * Builds the daily check-in screen state. load fetches the study plan, full profile and exam plan
 * concurrently and folds them into one DailyCheckInState exposed through state. reschedule and
 * toggleCard change that state through server calls: reschedule reloads on success, while
 * toggleCard updates locally first and rolls back on error. isPurchased reads the latest state
 * synchronously, so its answer depends on load having filled it. Network calls go through
 * safeCall, which turns exceptions into DyResult.Error values.
 */
package com.evrofen.dayinfakaoanzhuo.ui.study

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.evrofen.dayinfakaoanzhuo.core.DyResult
import com.evrofen.dayinfakaoanzhuo.core.friendlyHttpMessage
import com.evrofen.dayinfakaoanzhuo.data.remote.api.ApiService
import com.evrofen.dayinfakaoanzhuo.data.remote.dto.Envelope
import com.evrofen.dayinfakaoanzhuo.data.remote.dto.FullUserProfileDto
import com.evrofen.dayinfakaoanzhuo.data.remote.dto.StudyPlanItemDto
import com.evrofen.dayinfakaoanzhuo.data.remote.dto.UserStudyPlanResponse
import com.evrofen.dayinfakaoanzhuo.data.repository.UserRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import java.io.IOException
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import javax.inject.Inject
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import retrofit2.HttpException

@HiltViewModel
class DailyCheckInViewModel @Inject constructor(
    private val api: ApiService,
    private val userRepo: UserRepository,
) : ViewModel() {

    private val _state = MutableStateFlow(DailyCheckInState())
    val state: StateFlow<DailyCheckInState> = _state

    /**
     * Starts the first fetch when the view model is created, so state fills without the screen
     * asking.
     */
    init { load() }

    /** 并行拉取学习计划、用户资料和考试计划，展示今天起 7 天的卡片 */
    fun load() = viewModelScope.launch {
        _state.update { it.copy(isLoading = true, errorMessage = null) }
        coroutineScope {
            val today = LocalDate.now()
            // The plan window runs from 90 days back to 6 days ahead, 97 days in all. The past
            // part feeds only overdueCount, and today onward feeds only the week of cards.
            val startStr = today.minusDays(90).format(DateTimeFormatter.ISO_LOCAL_DATE)
            val endStr = today.plusDays(6).format(DateTimeFormatter.ISO_LOCAL_DATE)
            val planD = async { safeCall { api.userStudyPlan(startStr, endStr) } }
            val fullD = async { userRepo.fullProfile() }
            val examPlanD = async { safeCall { api.examPlan() } }
            // The two api calls are wrapped by safeCall, so a failure in either comes back as an
            // Error value instead of cancelling its sibling requests.
            val (plan, full, examPlan) = awaitAll(planD, fullD, examPlanD)

            // Keys that are not ISO dates are dropped, and a failed or unexpected response yields
            // an empty map rather than an error.
            val planMap: Map<LocalDate, List<StudyPlanItemDto>> =
                ((plan as? DyResult.Success<*>)?.data as? UserStudyPlanResponse)?.studyPlan
                    ?.mapNotNull { (k, v) -> runCatching { LocalDate.parse(k) to v }.getOrNull() }
                    ?.toMap() ?: emptyMap()

            // Both bounds are inclusive, so today through today plus six gives seven days.
            val weekPlan = planMap.filterKeys { !it.isBefore(today) && !it.isAfter(today.plusDays(6)) }

            // 今天之前未完成的复习卡片数
            val overdueCount = planMap
                .filterKeys { it.isBefore(today) }
                .values.flatten()
                .count { it.isCompleted != true }

            val profile = (full as? DyResult.Success<*>)?.data as? FullUserProfileDto
            val status = profile?.purchaseStatus
            val expiration = profile?.purchaseExpirationDate
            // Only the first ten characters are parsed, so a date-time string reduces to its date
            // part. A missing or unparsable value becomes null, which isPurchased treats as not
            // purchased.
            val expirationDate = expiration?.let { runCatching { LocalDate.parse(it.take(10)) }.getOrNull() }

            // 从考试计划取考试类型，并以 exam_date 判断是否填报过考试日期
            val examPlanData = ((examPlan as? DyResult.Success<*>)?.data as? Envelope<Map<String, Any?>>)?.data
            val examType = examPlanData?.get("exam_type") as? String
            // A key present with a null value counts the same as an absent key.
            val hasExamDate = examPlanData?.get("exam_date") != null
            // 上次一键重排时间
            val questionnaire = examPlanData?.get("questionnaire_data") as? Map<String, Any?>
            val lastRescheduledAt = questionnaire?.get("lastRescheduledAt") as? String

            _state.update {
                it.copy(
                    isLoading = false,
                    cardsByDate = weekPlan,
                    purchaseStatus = status,
                    purchaseExpiration = expirationDate,
                    examType = examType,
                    hasExamDate = hasExamDate,
                    overdueCount = overdueCount,
                    lastRescheduledAt = lastRescheduledAt,
                )
            }
        }
    }

    /** 一键重排：把未完成卡片重新分配到今天至考试日 */
    fun reschedule() = viewModelScope.launch {
        _state.update { it.copy(isRescheduling = true, statusMessage = null) }
        when (val res = safeCall { api.rescheduleStudyPlan() }) {
            is DyResult.Success -> {
                val moved = res.data.moved ?: 0
                val spd = res.data.cardsPerDay ?: 0
                _state.update {
                    it.copy(
                        isRescheduling = false,
                        statusMessage = "已把 $moved 张未完成卡片重新铺到 今天→考试日（约 $spd 张/天）",
                    )
                }
                // Reloads so that the redistributed cards and the new lastRescheduledAt replace
                // the old week.
                load()
            }
            is DyResult.Error -> _state.update {
                it.copy(isRescheduling = false, statusMessage = res.message.ifBlank { "重排失败，请稍后再试" })
            }
            else -> _state.update { it.copy(isRescheduling = false) }
        }
    }

    /** 标记卡片完成/未完成 —— 乐观 + 后台同步 */
    fun toggleCard(cardId: Int, complete: Boolean) = viewModelScope.launch {
        // Every card with this id, on any date, is flipped before the server is asked.
        _state.update { st ->
            val updated = st.cardsByDate.mapValues { (_, items) ->
                items.map { if (it.id == cardId) it.copy(isCompleted = complete) else it }
            }
            st.copy(cardsByDate = updated)
        }
        // A failed sync reverts the optimistic change and shows the error.
        val res = safeCall { api.updateStudyCardStatus(cardId, mapOf("isCompleted" to complete)) }
        // The rollback writes the opposite of complete rather than a saved prior value. On success
        // nothing further changes.
        if (res is DyResult.Error) _state.update { st ->
            val reverted = st.cardsByDate.mapValues { (_, items) ->
                items.map { if (it.id == cardId) it.copy(isCompleted = !complete) else it }
            }
            st.copy(cardsByDate = reverted, statusMessage = res.message.ifBlank { "同步失败，请稍后再试" })
        }
    }

    fun isPurchased(examType: String? = null): Boolean {
        val s = _state.value
        // Expiry must be strictly after today, so a purchase ending today already counts as
        // expired.
        val notExpired = s.purchaseExpiration?.isAfter(LocalDate.now()) == true
        val status = s.purchaseStatus
        if (!notExpired || status.isNullOrBlank() || status == "false") return false
        // The argument wins over the stored exam type, and with neither "客观题" is assumed. For
        // example, status "zhuguan" passes only when the type is "主观题", while "allzhuke" passes
        // for either type.
        val type = examType ?: s.examType ?: "客观题"
        return if (type == "主观题") status == "allzhuke" || status == "zhuguan"
        else status == "allzhuke" || status == "keguan"
    }
}

/** 把请求结果包装成 DyResult，异常转为可读的错误信息 */
private inline fun <T> safeCall(block: () -> T): DyResult<T> = try {
    DyResult.Success(block())
} catch (e: HttpException) {
    DyResult.Error(friendlyHttpMessage(e), e.code(), e)
} catch (e: IOException) {
    DyResult.Error("网络连接失败，请检查网络后重试", null, e)
} catch (e: CancellationException) {
    // Rethrown ahead of the Throwable catch so coroutine cancellation still propagates instead of
    // becoming an Error value.
    throw e
} catch (e: Throwable) {
    DyResult.Error(e.message?.takeIf { it.isNotBlank() } ?: "出错了，请稍后再试", null, e)
}
