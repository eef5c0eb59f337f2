/*
 * Runs one answering session. load fetches questions and keeps at most eight of them. setAnswer,
 * next and prev change the answers and the position, and submit sends the answers and passes the
 * result to a callback. Every change goes through one state flow, and submit does nothing until
 * load has produced questions.
 */
package com.evrofen.dayinfakaoanzhuo.ui.exam

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.evrofen.dayinfakaoanzhuo.core.DyResult
import com.evrofen.dayinfakaoanzhuo.data.remote.dto.SubmitExamRequest
import com.evrofen.dayinfakaoanzhuo.data.repository.ZhuguantiRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class ExamInterfaceViewModel @Inject constructor(
    private val repo: ZhuguantiRepository
) : ViewModel() {
    private val _state = MutableStateFlow(ExamInterfaceState())
    val state: StateFlow<ExamInterfaceState> = _state

    fun load(categoryId: Int, name: String) = viewModelScope.launch {
        _state.update { it.copy(loading = true, error = null) }
        // The name check is tested first. A categoryId of 0 also selects the full simulation, so
        // load(0, "x") calls fullSimulation.
        val result = when {
            name == "全真模拟" -> repo.fullSimulation()
            categoryId == 0 -> repo.fullSimulation()
            else -> repo.questions(categoryId)
        }
        when (result) {
            is DyResult.Success -> {
                val list = result.data.take(8) // 只取前 8 道题
                _state.update { it.copy(loading = false, questions = list) }
            }
            is DyResult.Error -> _state.update { it.copy(loading = false, error = result.message) }
        }
    }

    fun setAnswer(questionId: Int, text: String) {
        // Copies the map so each state gets its own instance. A repeated questionId overwrites the
        // earlier text.
        _state.update { it.copy(answers = it.answers.toMutableMap().apply { put(questionId, text) }) }
    }

    /**
     * With eight questions, current stops at index 7.
     */
    fun next() = _state.update { it.copy(current = (it.current + 1).coerceAtMost(it.questions.lastIndex)) }
    fun prev() = _state.update { it.copy(current = (it.current - 1).coerceAtLeast(0)) }

    fun submit(onDone: (score: Double, correct: Int, total: Int) -> Unit) = viewModelScope.launch {
        // This snapshot is what gets sent, so answers set after this point are not included.
        val s = _state.value
        if (s.questions.isEmpty()) return@launch
        _state.update { it.copy(submitting = true) }
        // Integer ids become string keys, for example 12 becomes "12".
        val ansMap = s.answers.mapKeys { it.key.toString() }
        val req = SubmitExamRequest(examType = "subjective", answers = ansMap, timeTaken = 0)
        when (val r = repo.submitExam(req)) {
            is DyResult.Success -> {
                val score = r.data.score ?: 0.0
                // total counts the loaded questions, not only the answered ones.
                val total = s.questions.size
                val correct = r.data.correct_count ?: 0
                // The state is updated before onDone runs, and both happen inside viewModelScope.
                _state.update { it.copy(submitting = false, submittedScore = score) }
                onDone(score, correct, total)
            }
            is DyResult.Error -> _state.update { it.copy(submitting = false, error = r.message) }
        }
    }
}
