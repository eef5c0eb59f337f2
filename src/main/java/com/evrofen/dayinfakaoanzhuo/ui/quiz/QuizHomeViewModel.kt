/*
 * Loads the quiz home screen by running five requests concurrently and publishing all their
 * results in one state update that also clears the loading flag. Four requests come from
 * repositories that already return DyResult. The last-practice call goes straight to the API and
 * is wrapped into a DyResult here. The profile's purchase fields feed the unlock check, which
 * reads the current state and so reflects only a load that has already finished.
 */
package com.evrofen.dayinfakaoanzhuo.ui.quiz

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.evrofen.dayinfakaoanzhuo.core.DyResult
import com.evrofen.dayinfakaoanzhuo.core.friendlyHttpMessage
import com.evrofen.dayinfakaoanzhuo.data.remote.api.ApiService
import com.evrofen.dayinfakaoanzhuo.data.remote.dto.Envelope
import com.evrofen.dayinfakaoanzhuo.data.remote.dto.FullUserProfileDto
import com.evrofen.dayinfakaoanzhuo.data.remote.dto.LastPracticeDto
import com.evrofen.dayinfakaoanzhuo.data.remote.dto.SubjectDto
import com.evrofen.dayinfakaoanzhuo.data.remote.dto.UserStatsDto
import com.evrofen.dayinfakaoanzhuo.data.repository.StatsRepository
import com.evrofen.dayinfakaoanzhuo.data.repository.SubjectRepository
import com.evrofen.dayinfakaoanzhuo.data.repository.UserRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import java.io.IOException
import java.time.LocalDate
import javax.inject.Inject
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import retrofit2.HttpException

@HiltViewModel
class QuizHomeViewModel @Inject constructor(
    private val subjectRepo: SubjectRepository,
    private val statsRepo: StatsRepository,
    private val userRepo: UserRepository,
    private val api: ApiService,
) : ViewModel() {

    /**
     * Only this class writes the state; the UI observes the read-only view below.
     */
    private val _state = MutableStateFlow(QuizUiState())
    val state: StateFlow<QuizUiState> = _state

    init {
        load()
    }

    /**
     * Each call starts an independent load, and the returned Job lets callers wait for it or
     * cancel it; overlapping loads each publish, so the last one to finish wins.
     */
    fun load(): Job = viewModelScope.launch {
        _state.update { it.copy(loading = true, error = null) }
        // coroutineScope returns only after every async child below has completed.
        coroutineScope {
            val subjectsDef = async { subjectRepo.subjects() }
            val statsDef = async { statsRepo.userStats() }
            val totalDef = async { statsRepo.totalQuestionCount() }
            val profileDef = async { userRepo.fullProfile() }
            // Map request failures to user-facing error results
            val lastDef = async {
                try {
                    DyResult.Success(api.lastPracticeRecord())
                } catch (e: HttpException) {
                    DyResult.Error(friendlyHttpMessage(e), e.code(), e)
                } catch (e: IOException) {
                    DyResult.Error("网络连接失败，请检查网络后重试", null, e)
                } catch (e: CancellationException) {
                    // Cancellation is rethrown so that clearing the view model still stops this
                    // call instead of turning it into an error result; it must sit before the
                    // Throwable catch.
                    throw e
                } catch (e: Throwable) {
                    // A null or blank exception message falls back to the generic text.
                    DyResult.Error(e.message?.takeIf { it.isNotBlank() } ?: "出错了，请稍后再试", null, e)
                }
            }

            // A failed or unexpectedly typed result becomes an empty list, null or 0, so the
            // screen still renders without that part.
            val subjects = (subjectsDef.await() as? DyResult.Success)?.data as? List<SubjectDto> ?: emptyList()
            val stats = (statsDef.await() as? DyResult.Success)?.data as? UserStatsDto
            val total = (totalDef.await() as? DyResult.Success)?.data as? Int ?: 0
            val profile = (profileDef.await() as? DyResult.Success)?.data as? FullUserProfileDto
            // The last-practice body is an envelope, and its inner data is taken, giving null on
            // failure.
            val last = (lastDef.await() as? DyResult.Success)
                ?.data
                ?.let { (it as? Envelope<LastPracticeDto>)?.data }

            // The expiration keeps only the first ten characters, the yyyy-MM-dd prefix of a
            // timestamp; an unparseable value becomes null.
            _state.update {
                it.copy(
                    loading = false,
                    subjects = subjects,
                    stats = stats,
                    totalBank = total,
                    lastPractice = last,
                    purchaseStatus = profile?.purchaseStatus,
                    purchaseExpiration = profile?.purchaseExpirationDate?.take(10)?.let { s ->
                        runCatching { LocalDate.parse(s) }.getOrNull()
                    },
                )
            }
        }
    }

    /** 是否仍在「已购客观题」的有效期内 */
    fun isObjectiveUnlocked(): Boolean {
        val st = _state.value
        val exp = st.purchaseExpiration
        // A missing expiration imposes no limit, and because isBefore is strict, an expiration
        // equal to today still counts as valid.
        if (exp != null && exp.isBefore(LocalDate.now())) return false
        // A blank status or the literal "false" locks; otherwise only the two values below unlock.
        val p = st.purchaseStatus?.takeIf { it.isNotBlank() && it != "false" } ?: return false
        return p == "keguan" || p == "allzhuke"
    }
}
