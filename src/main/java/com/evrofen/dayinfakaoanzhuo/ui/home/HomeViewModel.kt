/*
 * Loads the home screen's data and publishes it as one state value. refresh marks the state as
 * loading, reads the current user name, then runs five independent fetches concurrently: stats,
 * subjects, daily quote, full profile and exam plan. It waits for all of them and unwraps each
 * result by its position in the awaitAll list, using safe casts, so a failed or differently typed
 * result becomes null or an empty list. The exam-plan response is wrapped into DyResult here, and
 * exam_type and total_study_days are read from its envelope's map. init starts the first refresh.
 */
package com.evrofen.dayinfakaoanzhuo.ui.home

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.evrofen.dayinfakaoanzhuo.core.DyResult
import com.evrofen.dayinfakaoanzhuo.core.friendlyHttpMessage
import com.evrofen.dayinfakaoanzhuo.data.remote.api.ApiService
import com.evrofen.dayinfakaoanzhuo.data.remote.dto.DailyQuoteDto
import com.evrofen.dayinfakaoanzhuo.data.remote.dto.Envelope
import com.evrofen.dayinfakaoanzhuo.data.remote.dto.FullUserProfileDto
import com.evrofen.dayinfakaoanzhuo.data.remote.dto.SubjectDto
import com.evrofen.dayinfakaoanzhuo.data.remote.dto.UserStatsDto
import com.evrofen.dayinfakaoanzhuo.data.repository.AuthRepository
import com.evrofen.dayinfakaoanzhuo.data.repository.StatsRepository
import com.evrofen.dayinfakaoanzhuo.data.repository.SubjectRepository
import com.evrofen.dayinfakaoanzhuo.data.repository.UserRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import java.io.IOException
import javax.inject.Inject
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import retrofit2.HttpException

/**
 * 首页 ViewModel：并行从多个下游拉取数据（统计 / 科目 / 名言 / 资料 / 考试计划）并聚合到 [HomeUiState]。
 *
 * 考试计划来自 [ApiService.examPlan]，从中读取 exam_type 与 total_study_days。
 */
@HiltViewModel
class HomeViewModel @Inject constructor(
    private val authRepo: AuthRepository,
    private val statsRepo: StatsRepository,
    private val subjectRepo: SubjectRepository,
    private val userRepo: UserRepository,
    private val api: ApiService,
) : ViewModel() {

    /**
     * Only this class writes the state; the UI reads it through the read-only state property.
     */
    private val _state = MutableStateFlow(HomeUiState())
    val state: StateFlow<HomeUiState> = _state.asStateFlow()

    init {
        // Runs on construction, so the screen starts loading without a call from the UI.
        refresh()
    }

    /**
     * Returns the Job so a caller can wait for or cancel this refresh; each call launches a new
     * coroutine, and overlapping calls are not merged.
     */
    fun refresh(): Job =
        viewModelScope.launch {
            // copy keeps the previous data visible while loading is true.
            _state.update { it.copy(loading = true) }
            // firstOrNull takes only one value, or null if the flow completes without emitting.
            val userName = authRepo.currentUserName.firstOrNull()
            // coroutineScope waits for every async child; if one throws, its siblings are
            // cancelled and the exception propagates.
            coroutineScope {
                // 各下游互不依赖，并行拉取。
                val statsDeferred   = async { statsRepo.userStats() }
                val subjectsDeferred = async { subjectRepo.subjects() }
                val quoteDeferred   = async { userRepo.dailyQuote() }
                val profileDeferred = async { userRepo.fullProfile() }
                // examPlan is called on the API directly, so its failures are turned into DyResult
                // here, matching the other results.
                val examPlanDeferred = async {
                    try {
                        DyResult.Success(api.examPlan())
                    } catch (e: HttpException) {
                        DyResult.Error(friendlyHttpMessage(e), e.code(), e)
                    } catch (e: IOException) {
                        DyResult.Error("网络连接失败，请检查网络后重试", null, e)
                    } catch (e: CancellationException) {
                        // Cancellation is rethrown so that cancelling refresh stops it instead of
                        // recording an error result.
                        throw e
                    } catch (e: Throwable) {
                        // A null or blank message falls back to the generic text.
                        DyResult.Error(e.message?.takeIf { it.isNotBlank() } ?: "出错了，请稍后再试", null, e)
                    }
                }
                // Results come back in argument order, so indices 0 to 4 below match this list.
                val all = awaitAll(statsDeferred, subjectsDeferred, quoteDeferred, profileDeferred, examPlanDeferred)

                val stats = (all[0] as? DyResult.Success<*>)?.data as? UserStatsDto
                // The List cast is unchecked at runtime; a failed load or a null value gives an
                // empty list.
                val subjects = (all[1] as? DyResult.Success<*>)?.data as? List<SubjectDto> ?: emptyList()
                val quote = (all[2] as? DyResult.Success<*>)?.data as? DailyQuoteDto
                val profile = (all[3] as? DyResult.Success<*>)?.data as? FullUserProfileDto
                // Two layers are unwrapped: the DyResult data is an Envelope, whose data is the
                // key-value map.
                val examPlanMap = ((all[4] as? DyResult.Success<*>)?.data as? Envelope<Map<String, Any?>>)?.data
                val examType      = (examPlanMap?.get("exam_type") as? String)?.takeIf { it.isNotBlank() }
                // Reading Number accepts a value parsed as a Double; for example 30.0 gives 30,
                // and 30.7 is truncated to 30.
                val totalStudyDays = (examPlanMap?.get("total_study_days") as? Number)?.toInt()
                // 只有科目加载失败时才提示错误。
                val fail = all[1] as? DyResult.Error

                // A single update writes every field at once, so observers never see a mix of old
                // and new results.
                _state.update {
                    it.copy(
                        loading = false, userName = userName,
                        stats = stats, subjects = subjects,
                        quote = quote, profile = profile,
                        planExamType = examType, planTotalDays = totalStudyDays,
                        // A successful subjects load clears an earlier message.
                        error = fail?.message,
                    )
                }
            }
        }
}
