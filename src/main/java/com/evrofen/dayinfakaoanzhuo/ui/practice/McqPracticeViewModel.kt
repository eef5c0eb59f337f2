/*
 * Drives a multiple-choice practice screen by holding every piece of screen state in one
 * McqPracticeState flow. load picks a single fetch source from the preference and scope arguments,
 * then replaces the question list and resets per-round progress. toggle, submit, next and prev
 * move through that list, while askAi, saveNote and the favourite calls act on whichever question
 * current points at when they start. Replies from submit, askAi and loadFavorite are written to
 * the question-bound fields only if current still holds the same question id, so a late reply
 * after navigation does not show on another question. toggleFavorite cancels any pending favourite
 * read so the read cannot overwrite the optimistic value.
 */
package com.evrofen.dayinfakaoanzhuo.ui.practice

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.evrofen.dayinfakaoanzhuo.core.DyResult
import com.evrofen.dayinfakaoanzhuo.data.remote.dto.SubjectDto
import com.evrofen.dayinfakaoanzhuo.data.repository.NotesRepository
import com.evrofen.dayinfakaoanzhuo.data.repository.PracticeRepository
import com.evrofen.dayinfakaoanzhuo.data.repository.SubjectRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * 选择题做题 ViewModel：取题、作答、问 AI、笔记与收藏。
 */
@HiltViewModel
class McqPracticeViewModel @Inject constructor(
    private val practice: PracticeRepository,
    private val subject: SubjectRepository,
    private val notes: NotesRepository
) : ViewModel() {

    private val _state = MutableStateFlow(McqPracticeState())
    val state: StateFlow<McqPracticeState> = _state.asStateFlow()

    /** 练习入口的题库科目（SubjectRepository.mcqSubjects）；取不到时为空。 */
    private val _subjects = MutableStateFlow<List<SubjectDto>>(emptyList())
    val subjects: StateFlow<List<SubjectDto>> = _subjects.asStateFlow()

    /**
     * Only a Success replaces the list; on an error the previous list, initially empty, stays as
     * it was.
     */
    fun loadSubjects(): Job = viewModelScope.launch {
        (subject.mcqSubjects() as? DyResult.Success)?.let { _subjects.value = it.data }
    }

    fun load(
        category: String?,
        subjectId: Int?,
        chapterId: Int?,
        type: String = "all",
        preference: String,
        count: Int,
        review: Boolean = false,
        startId: Int? = null
    ): Job = viewModelScope.launch {
        // 新一轮开始：清掉错误与提示，其余状态待取题结果再覆盖
        _state.update {
            // The review flag is stored now, but questions, current and results keep their old
            // values until the fetch finishes.
            it.copy(loading = true, error = null, emptyMessage = null, notice = null, review = review)
        }
        // Branch order decides the source: smartProficiency wins over any scope and ignores type
        // and count, chapterId beats subjectId, and subjectId beats category. For example,
        // chapterId=5 with subjectId=2 fetches chapter 5, and with no scope at all the category
        // "全部" is used.
        val fetch = if (preference == "smartProficiency") {
            practice.smartProficiency(category ?: "全部")
        } else if (chapterId != null) {
            // 题型为 all 时不限定题型
            val qType = if (type == "all") null else type
            subject.chapterQuestions(chapterId, qType, preference, count)
        } else if (subjectId != null) {
            practice.mcqPracticeQuestions(
                subjectId = subjectId, type = type, count = count, preference = preference
            )
        } else if (category != null) {
            practice.practiceQuestions(category = category, count = count, preference = preference)
        } else {
            practice.practiceQuestions(category = "全部", count = count, preference = preference)
        }

        when (fetch) {
            is DyResult.Success -> {
                val data = fetch.data
                // 没有题可做时显示空状态和提示，而不是按加载失败处理。
                val emptyMsg = when (preference) {
                    "wrongOnly" -> "这里还没有错题记录，先去做题吧～"
                    "correctOnly" -> "还没有做对过的题目。"
                    "notedOnly" -> "还没有写过笔记的题目。"
                    "favoritedOnly" -> "还没有收藏题目，做题时点 ☆ 即可收藏。"
                    "questionedOnly" -> "还没有提问过的题目。"
                    "lowAccuracy" -> "暂时没有正确率偏低的题目。"
                    "unseenOnly" -> "太棒了，这个范围的题你都做过啦～换个模式复习一下吧。"
                    else -> {
                        // The kind wording depends on type only when preference is not one of the
                        // named filters, so type "mock" gives "该范围暂无模拟题，换个题型或模式试试～".
                        val kind = when (type) {
                            "mock" -> "模拟题"; "subject" -> "真题"
                            "basic" -> "基础题"; else -> "题目"
                        }
                        "该范围暂无$kind，换个题型或模式试试～"
                    }
                }
                // An empty round shows an empty state rather than an error, and a non-null backend
                // message takes precedence over the local text. current and results are left
                // untouched here.
                if (data.questions.isEmpty()) {
                    _state.update {
                        it.copy(
                            loading = false,
                            questions = emptyList(),
                            emptyMessage = data.message ?: emptyMsg
                        )
                    }
                } else {
                    // 后端给了 message 就用它，否则题目不足时提示实际题数
                    val computedNotice = if (!review) {
                        // No notice is shown in review mode, and a blank backend message is
                        // skipped. For example, with count 20 and 12 returned questions, the
                        // notice reads "本轮共 12 题（符合条件的题目不足 20 题）".
                        data.message?.takeIf { it.isNotBlank() }
                            ?: if (data.questions.size < count)
                                "本轮共 ${data.questions.size} 题（符合条件的题目不足 $count 题）"
                            else null
                    } else null
                    // 指定了起始题时落到那一题；本轮题里找不到就退回第 0 题。
                    val startIndex = startId
                        ?.let { sid -> data.questions.indexOfFirst { it.id == sid } }
                        ?.takeIf { it >= 0 } ?: 0
                    // Each new round resets selection, submission, results and the timer. If
                    // startId 42 sits at index 3, current becomes 3; if it is not found,
                    // indexOfFirst gives -1 and current falls back to 0.
                    _state.update {
                        it.copy(
                            loading = false,
                            questions = data.questions,
                            current = startIndex,
                            selected = emptySet(),
                            submitted = null,
                            results = emptyMap(),
                            finished = false,
                            questionStartMs = System.currentTimeMillis(),
                            emptyMessage = null,
                            notice = computedNotice
                        )
                    }
                    // The favourite read starts after the new list is written, so it reads the
                    // question at the new current index.
                    loadFavorite()
                }
            }
            is DyResult.Error -> _state.update {
                // A failed fetch keeps the previous questions and only sets the error.
                it.copy(loading = false, error = fetch.message)
            }
        }
    }

    /**
     * notice is treated as one-shot, so the UI calls this after displaying it.
     */
    fun consumeNotice() {
        _state.update { it.copy(notice = null) }
    }

    fun toggle(option: String, isMulti: Boolean) {
        _state.update {
            // In multi mode the tap flips membership: {A} plus B gives {A,B}, and B again gives
            // {A}. In single mode the set is replaced, so {A} plus B gives {B}.
            val cur = it.selected.toMutableSet()
            if (isMulti) {
                if (!cur.add(option)) cur.remove(option)
            } else {
                cur.clear(); cur.add(option)
            }
            it.copy(selected = cur)
        }
    }

    fun submit(): Job = viewModelScope.launch {
        val s = state.value
        val q = s.questions.getOrNull(s.current) ?: return@launch
        val isMultiple = q.question_type == "multiple"
        if (s.selected.isEmpty()) return@launch
        // A non-multiple question needs exactly one option before anything is sent.
        if (!isMultiple && s.selected.size != 1) return@launch
        // Sorting makes the answer independent of tap order, so {C,A} becomes "A,C".
        val answer = s.selected.sorted().joinToString(",")
        // 本题停留秒数，至少 1 秒
        val pageTime = (((System.currentTimeMillis() - s.questionStartMs) / 1000).toInt())
            .coerceAtLeast(1)
        // submitting is set only after the guards pass. The elapsed time above is truncated to
        // whole seconds: 2500 ms gives 2, and 400 ms is raised to 1.
        _state.update { it.copy(submitting = true) }
        val r = practice.submitSingleQuestion(
            questionId = q.id,
            userAnswer = answer,
            timeTaken = pageTime
        )
        when (r) {
            is DyResult.Success -> _state.update {
                // The result is always stored in results under the question id, but submitted
                // changes only if the user is still on that question.
                it.copy(
                    submitting = false,
                    submitted = if (it.questions.getOrNull(it.current)?.id == q.id) r.data else it.submitted,
                    results = it.results + (q.id to r.data)
                )
            }
            is DyResult.Error -> _state.update {
                // On an error, selected is kept, so the same choice can be submitted again.
                it.copy(submitting = false, error = r.message)
            }
        }
    }

    fun next() {
        val s = state.value
        // On the last question, next sets finished outside review mode and does nothing in review
        // mode.
        if (s.current + 1 >= s.questions.size) {
            // 复习模式最后一题不标记完成
            if (!s.review) _state.update { it.copy(finished = true) }
        } else {
            _state.update {
                // Favorite state and the AI answer belong to the current question. They are reset
                // here; loadFavorite then reads the favorite state of the next one.
                it.copy(
                    current = it.current + 1,
                    selected = emptySet(),
                    submitted = null,
                    isFavorite = false,
                    aiAnswer = null,
                    questionStartMs = System.currentTimeMillis()
                )
            }
            loadFavorite()
        }
    }

    fun prev() {
        _state.update {
            // At index 0 the state is returned unchanged, yet loadFavorite below still re-reads
            // the current question's favourite status.
            if (it.current > 0) {
                it.copy(
                    current = it.current - 1,
                    selected = emptySet(),
                    submitted = null,
                    isFavorite = false,
                    aiAnswer = null,
                    questionStartMs = System.currentTimeMillis()
                )
            } else it
        }
        loadFavorite()
    }

    /** 问 AI：针对当前题目提问。 */
    fun askAi(userQuestion: String): Job = viewModelScope.launch {
        val s = state.value
        val q = s.questions.getOrNull(s.current) ?: return@launch
        if (userQuestion.isBlank()) return@launch
        // Clearing aiAnswer first keeps an earlier reply from showing while the new one loads. The
        // question text is sent trimmed.
        _state.update { it.copy(aiLoading = true, aiAnswer = null) }
        when (val r = practice.askGpt(q, userQuestion.trim())) {
            is DyResult.Success -> _state.update {
                it.copy(
                    aiLoading = false,
                    aiAnswer = if (it.questions.getOrNull(it.current)?.id == q.id) r.data else it.aiAnswer
                )
            }
            is DyResult.Error -> _state.update {
                it.copy(aiLoading = false, error = r.message)
            }
        }
    }

    /** 保存当前题目的笔记（type: MCQ） */
    fun saveNote(content: String): Job = viewModelScope.launch {
        val s = state.value
        val q = s.questions.getOrNull(s.current) ?: return@launch
        if (content.isBlank()) return@launch
        // The note is tied to the question that was current at launch. Its outcome goes into
        // aiAnswerMsg, which consumeNoteMsg clears.
        when (val r = notes.saveNote(questionId = q.id, type = "MCQ", text = content.trim())) {
            is DyResult.Success -> _state.update {
                it.copy(aiAnswerMsg = "笔记已保存")
            }
            is DyResult.Error -> _state.update { it.copy(aiAnswerMsg = r.message) }
        }
    }

    fun consumeNoteMsg() {
        _state.update { it.copy(aiAnswerMsg = null) }
    }

    /** The favourite read under way, cancelled by a tap on the bookmark. */
    private var favoriteRead: Job? = null

    /** 读取当前题目的收藏状态；取不到时按未收藏，已换题则不写。 */
    private fun loadFavorite(): Job = viewModelScope.launch {
        val q = state.value.let { it.questions.getOrNull(it.current) } ?: return@launch
        // An error or a null result counts as not favourited.
        val fav = (practice.favoriteStatus(q.id) as? DyResult.Success)?.data == true
        // If current has moved to another question meanwhile, the stale result is dropped.
        _state.update { if (it.questions.getOrNull(it.current)?.id == q.id) it.copy(isFavorite = fav) else it }
    }.also { favoriteRead = it }

    /** 切换收藏（星标）：乐观更新 UI，请求结果不处理。 */
    fun toggleFavorite(): Job = viewModelScope.launch {
        // Only the most recently launched read is held in favoriteRead, and cancelling it stops
        // that read from overwriting the optimistic flip below.
        favoriteRead?.cancel()
        val s = state.value
        val q = s.questions.getOrNull(s.current) ?: return@launch
        val next = !s.isFavorite
        // 乐观切换，立即给反馈
        _state.update { it.copy(isFavorite = next) }
        // The outcome is ignored, so if the request fails the star stays flipped until the
        // question is loaded again.
        practice.setFavorite(q.id, next)
    }
}
