/*
 * Holds the questionnaire answers in one state flow that the UI edits through set. On submit it
 * checks the chosen session, works out the exam date, the number of study days and the hour
 * figures, and posts them to the API as an exam plan. Failures go into error, which consumeError
 * clears, and success sets done.
 */
package com.evrofen.dayinfakaoanzhuo.ui.study

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.evrofen.dayinfakaoanzhuo.core.DyResult
import com.evrofen.dayinfakaoanzhuo.core.friendlyHttpMessage
import com.evrofen.dayinfakaoanzhuo.data.remote.api.ApiService
import dagger.hilt.android.lifecycle.HiltViewModel
import java.io.IOException
import java.time.Instant
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit
import javax.inject.Inject
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import retrofit2.HttpException

/**
 * Questionnaire state holder; on submit the answers are saved as an exam plan.
 */
@HiltViewModel
class QuestionnaireVM @Inject constructor(
    private val api: ApiService,
) : ViewModel() {

    private val _state = MutableStateFlow(QuestionnaireUi())
    val state: StateFlow<QuestionnaireUi> = _state

    /**
     * The transform runs inside update, so it gets the latest state and is retried if another
     * write races with it.
     */
    fun set(update: (QuestionnaireUi) -> QuestionnaireUi) {
        _state.update { update(it) }
    }

    /**
     * Resetting error to null lets a later failure with the same message still change the state
     * and reach the UI.
     */
    fun consumeError() = _state.update { it.copy(error = null) }

    fun submit() = viewModelScope.launch {
        // One snapshot feeds both the checks and the payload, so edits made while submit runs are
        // not sent.
        val snapshot = _state.value
        if (snapshot.examSession.isBlank()) {
            _state.update { it.copy(error = "请选择考试期次") }
            return@launch
        }
        val examDate = parseSessionToDate(snapshot.examSession, snapshot.examType)
        // The exam must fall strictly after the start date, so a same-day start is rejected and
        // totalDays is at least 1.
        if (!examDate.isAfter(snapshot.startDate)) {
            _state.update { it.copy(error = "开始日期必须在考试日之前") }
            return@launch
        }
        // For example, a start date ten days before the exam gives 10.
        val totalDays = ChronoUnit.DAYS.between(snapshot.startDate, examDate).toInt()
        val hoursOptionValues = listOf(2.5, 4.5, 7.0, 9.5)
        // dailyHoursIdx must be 0..3 because both lists share it, so index 2 sends 7.0 hours with
        // the third label.
        val dailyHours = hoursOptionValues[snapshot.dailyHoursIdx]
        val hoursLabels = listOf("3 小时以下", "4-5 小时", "6-8 小时", "9 小时以上")
        val hoursLabel = hoursLabels[snapshot.dailyHoursIdx]

        val payload = mapOf(
            "examType" to snapshot.examType,
            "startDate" to snapshot.startDate.format(DateTimeFormatter.ISO_LOCAL_DATE),
            "examDate" to examDate.format(DateTimeFormatter.ISO_LOCAL_DATE),
            "totalStudyDays" to totalDays,
            "questionnaireData" to mapOf(
                "examType" to snapshot.examType,
                "examSessionLabel" to snapshot.examSession,
                "educationLabel" to snapshot.education,
                "workExperienceLabel" to snapshot.workExp,
                "studyStatusLabel" to snapshot.studyStatus,
                "dailyHoursLabel" to hoursLabel,
                "dailyStudyHours" to dailyHours,
                "hasTakenBefore" to (snapshot.hasTakenBefore == "是"),
                "isLawMajor" to snapshot.isLawMajor,
                "completedAt" to java.time.Instant.now().toString(),
            )
        )

        _state.update { it.copy(submitting = true, error = null) }
        // Cancellation is caught before Throwable and rethrown, so a cancelled scope stops the
        // coroutine and is not reported as an error. HTTP failures keep their status code.
        val outcome = try {
            DyResult.Success(api.saveExamPlan(payload))
        } catch (e: HttpException) {
            DyResult.Error(friendlyHttpMessage(e), e.code(), e)
        } catch (e: IOException) {
            DyResult.Error("网络连接失败，请检查网络后重试", null, e)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            DyResult.Error(e.message?.takeIf { it.isNotBlank() } ?: "出错了，请稍后再试", null, e)
        }
        when (outcome) {
            is DyResult.Success -> _state.update { it.copy(submitting = false, done = true) }
            is DyResult.Error -> _state.update { it.copy(submitting = false, error = outcome.message) }
        }
    }
}

// 考次标签 → 考期日期
internal fun parseSessionToDate(label: String, examType: String): LocalDate {
    // Year and month come from a "<4 digits>年<1-2 digits>月" match, and the day from the digits
    // after "预计". Any missing part falls back to the current year, or to month 9 and day 20 for
    // "客观题" and month 10 and day 18 otherwise.
    val yMatch = Regex("(\\d{4})年(\\d{1,2})月").find(label)
    val dayMatch = Regex("预计\\s*(\\d{1,2})").find(label)
    val year = yMatch?.groupValues?.getOrNull(1)?.toIntOrNull() ?: LocalDate.now().year
    val month = yMatch?.groupValues?.getOrNull(2)?.toIntOrNull() ?: if (examType == "客观题") 9 else 10
    val day = dayMatch?.groupValues?.getOrNull(1)?.toIntOrNull() ?: if (examType == "客观题") 20 else 18
    return LocalDate.of(year, month, day)
}
