/*
 * Drives a study-plan screen through one StateFlow of StudyPlanState. load first fetches the exam
 * plan and the full profile in parallel, then derives a date window from them and fetches the plan
 * cards for that window. It groups those cards by date, counts unfinished cards on past days and
 * writes everything in one state update. Card toggles change the state first and are rolled back
 * if the server call fails; reschedule and moveCard ask the server and then call load again. Every
 * network call goes through safeCall, so failures arrive as DyResult.Error values with a message.
 */
package com.evrofen.dayinfakaoanzhuo.ui.study

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.evrofen.dayinfakaoanzhuo.core.DyResult
import com.evrofen.dayinfakaoanzhuo.core.friendlyHttpMessage
import com.evrofen.dayinfakaoanzhuo.data.remote.api.ApiService
import com.evrofen.dayinfakaoanzhuo.data.remote.dto.Envelope
import com.evrofen.dayinfakaoanzhuo.data.remote.dto.FullUserProfileDto
import com.evrofen.dayinfakaoanzhuo.data.remote.dto.RescheduleResponse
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
class StudyPlanVM @Inject constructor(
    private val api: ApiService,
    private val userRepo: UserRepository
) : ViewModel() {

    /**
     * Every method changes this flow only through update, so each change is applied atomically to
     * the latest state.
     */
    private val _state = MutableStateFlow(StudyPlanState())
    val state: StateFlow<StudyPlanState> = _state

    /**
     * Starting load here means the screen gets data as soon as the view model is created.
     */
    init { load() }

    /**
     * Sets loading to true at the start and clears it only in the final update. The returned Job
     * lets callers wait for completion.
     */
    fun load() = viewModelScope.launch {
        _state.update { it.copy(loading = true) }

        coroutineScope {
            // awaitAll keeps the argument order, so results[0] is the exam plan and results[1] is
            // the profile.
            val examDeferred = async { safeCall { api.examPlan() } }
            val profileDeferred = async { userRepo.fullProfile() }
            val results = awaitAll(examDeferred, profileDeferred)

            // Unwraps DyResult and then Envelope. A failed call or a null envelope leaves data
            // null, and every field read from it below becomes null.
            val data = ((results[0] as? DyResult.Success<*>)?.data as? Envelope<*>)?.data as Map<*, *>?
            val examType = data?.get("exam_type") as? String
            val examDate = parseDate(data?.get("exam_date") as? String)
            val startDate = parseDate(data?.get("start_date") as? String)
            // Going through Number accepts a JSON number whether it was parsed as an integer or as
            // a double.
            val totalDays = (data?.get("total_study_days") as? Number)?.toInt()
            val questionnaireData = data?.get("questionnaire_data") as? Map<*, *>

            // The summary exists only when questionnaire_data is present. Each field is null when
            // its key is missing or holds another type.
            val questionnaireSummary = questionnaireData?.let { qData ->
                QuestionnaireSummary(
                    examSession = qData["examSessionLabel"] as? String,
                    education = qData["educationLabel"] as? String,
                    workExperience = qData["workExperienceLabel"] as? String,
                    studyStatus = qData["studyStatusLabel"] as? String,
                    dailyHours = qData["dailyHoursLabel"] as? String,
                    dailyStudyHours = (qData["dailyStudyHours"] as? Number)?.toDouble(),
                    hasTakenBefore = qData["hasTakenBefore"] as? Boolean,
                    isLawMajor = qData["isLawMajor"] as? Boolean
                )
            }

            val fullProfile = (results[1] as? DyResult.Success<*>)?.data as? FullUserProfileDto

            val today = LocalDate.now()
            // The window starts at the start date only if that date is strictly before today. For
            // example, with a start date equal to today or missing, fromDate becomes today minus
            // 90 days. Without an exam date, the window ends 30 days after today.
            val fromDate = startDate?.takeIf { it.isBefore(today) } ?: today.minusDays(90)
            val toDate = examDate ?: today.plusDays(30)

            // This request runs after both earlier calls finish because it needs the window they
            // produce.
            val planCards = safeCall {
                api.userStudyPlan(
                    fromDate.format(DateTimeFormatter.ISO_LOCAL_DATE),
                    toDate.format(DateTimeFormatter.ISO_LOCAL_DATE)
                )
            }

            val plan = (planCards as? DyResult.Success<*>)?.data as? UserStudyPlanResponse
            val todayKey = today.format(DateTimeFormatter.ISO_LOCAL_DATE)

            // Null card fields become empty or zero values. A null isCompleted counts as not
            // completed.
            val byDate: Map<String, List<TodayCard>> =
                (plan?.studyPlan ?: emptyMap()).mapValues { (_, dtos) ->
                    dtos.map { dto ->
                        TodayCard(
                            dto.id,
                            dto.title ?: "",
                            dto.mcqCount ?: 0,
                            dto.word_count ?: 0,
                            dto.videoLength ?: "",
                            dto.isCompleted == true
                        )
                    }
                }

            // Keys are ISO yyyy-MM-dd strings, the same format as todayKey, so they match
            // directly.
            val todayCards = byDate[todayKey] ?: emptyList()
            // Open cards on days before today; keys that are not dates are skipped
            val unfinished = byDate.entries
                .filter { runCatching { LocalDate.parse(it.key).isBefore(today) }.getOrDefault(false) }
                .sumOf { (_, cards) -> cards.count { c -> !c.isCompleted } }

            // The raw server string is kept as the last reschedule time without any formatting.
            val lastRescheduledAt = questionnaireData?.get("lastRescheduledAt") as? String

            // selectedDate is set back to today on every load, so any date picked earlier is
            // replaced.
            _state.update {
                it.copy(
                    loading = false,
                    examType = examType,
                    examDate = examDate,
                    startDate = startDate,
                    totalStudyDays = totalDays,
                    purchaseStatus = fullProfile?.purchaseStatus,
                    purchaseExpiration = fullProfile?.purchaseExpirationDate?.let { parseDate(it) },
                    today = todayCards,
                    selectedDate = today,
                    planByDate = byDate,
                    questionnaire = questionnaireSummary,
                    overdueCount = unfinished,
                    lastRescheduledAt = lastRescheduledAt
                )
            }
        }
    }

    /**
     * Changes the card in the visible list and writes that list back under the selected date, so
     * both views agree before the server answers.
     */
    fun toggleCard(cardId: Int, complete: Boolean) = viewModelScope.launch {
        _state.update { s ->
            val selectedKey = s.selectedDate.format(DateTimeFormatter.ISO_LOCAL_DATE)
            val updated = s.today.map { card ->
                if (card.id == cardId) card.copy(isCompleted = complete) else card
            }
            s.copy(
                today = updated,
                planByDate = s.planByDate + (selectedKey to updated)
            )
        }

        // A failed sync reverts the local change and shows the error.
        val res = safeCall { api.updateStudyCardStatus(cardId, mapOf("isCompleted" to complete)) }
        // The rollback sets the opposite of complete on every date's list, because the card is
        // found by id wherever it is.
        if (res is DyResult.Error) _state.update { s ->
            fun List<TodayCard>.reverted() = map { if (it.id == cardId) it.copy(isCompleted = !complete) else it }
            s.copy(today = s.today.reverted(), planByDate = s.planByDate.mapValues { it.value.reverted() },
                message = res.message.ifBlank { "同步失败，请稍后再试" })
        }
    }

    /**
     * Works only on local state. A date with no key in planByDate shows an empty list.
     */
    fun selectDate(date: LocalDate) {
        val key = date.format(DateTimeFormatter.ISO_LOCAL_DATE)
        _state.update {
            it.copy(
                selectedDate = date,
                today = it.planByDate[key] ?: emptyList()
            )
        }
    }

    fun reschedule() = viewModelScope.launch {
        // Clearing message first keeps an older notice from showing while the new request runs.
        _state.update { it.copy(isRescheduling = true, message = null) }
        when (val result = safeCall { api.rescheduleStudyPlan() }) {
            is DyResult.Success<RescheduleResponse> -> {
                val response = result.data
                // Null counts from the server are shown as 0 in the message.
                val moved = response.moved ?: 0
                val cardsPerDay = response.cardsPerDay ?: 0
                _state.update {
                    it.copy(
                        isRescheduling = false,
                        message = "已重新铺排 $moved 张未完成卡片（约 $cardsPerDay 张/天）"
                    )
                }
                // Reload the plan to reflect new schedule
                load()
            }
            is DyResult.Error -> {
                // Falls back to a fixed text when the error message is null or blank.
                val errorMsg = result.message?.takeUnless { it.isBlank() } ?: "重排失败，请稍后再试"
                _state.update {
                    it.copy(isRescheduling = false, message = errorMsg)
                }
            }
            else -> {
                // Any other result only clears the busy flag and shows no message.
                _state.update { it.copy(isRescheduling = false) }
            }
        }
    }

    /**
     * After a successful move the whole plan is loaded again instead of changing the local lists.
     */
    fun moveCard(cardId: Int, toDate: LocalDate) = viewModelScope.launch {
        val s = toDate.format(DateTimeFormatter.ISO_LOCAL_DATE)
        when (val result = safeCall { api.moveStudyCard(mapOf("cardId" to cardId, "toDate" to s)) }) {
            is DyResult.Success -> load()
            is DyResult.Error -> {
                _state.update { it.copy(message = result.message?.takeUnless { it.isBlank() } ?: "改期失败，请稍后再试") }
            }
            else -> {}
        }
    }

    /**
     * Reads the current state, so it returns false until load has filled in the purchase fields.
     */
    fun isPurchased(): Boolean {
        val s = _state.value
        val today = LocalDate.now()
        // The expiration must be strictly after today; an expiration equal to today counts as not
        // purchased.
        if (s.purchaseExpiration == null || !s.purchaseExpiration.isAfter(today)) return false
        val status = s.purchaseStatus
        if (status.isNullOrBlank() || status == "false") return false
        
        // A missing exam type is treated as 客观题. "allzhuke" passes for both exam types, while each
        // of the other two values passes for only one.
        val examType = s.examType ?: "客观题"
        return if (examType == "主观题") {
            status == "allzhuke" || status == "zhuguan"
        } else {
            status == "allzhuke" || status == "keguan"
        }
    }

    /**
     * Blank or null input gives null. Only the first ten characters are parsed, so a timestamp
     * with a time part still yields its date, and any string that fails to parse gives null.
     */
    private fun parseDate(s: String?): LocalDate? = s?.takeIf { it.isNotBlank() }?.let {
        runCatching { LocalDate.parse(it.take(10)) }.getOrNull()
    }

    // Wraps a network call into a DyResult with a user-facing error message
    private suspend inline fun <T> safeCall(block: suspend () -> T): DyResult<T> = try {
        DyResult.Success(block())
    } catch (e: HttpException) {
        // Keeps the HTTP status code next to the readable message.
        DyResult.Error(friendlyHttpMessage(e), e.code(), e)
    } catch (e: IOException) {
        DyResult.Error("网络连接失败，请检查网络后重试", null, e)
    } catch (e: CancellationException) {
        // Cancellation is rethrown so that the coroutine stops instead of reporting an error. It
        // has to come before the Throwable catch, which would otherwise take it.
        throw e
    } catch (e: Throwable) {
        DyResult.Error(e.message?.takeIf { it.isNotBlank() } ?: "出错了，请稍后再试", null, e)
    }
}
