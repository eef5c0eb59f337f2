/*
 * Stores every argument of a question-content call, plus the Int values changed and default, as a
 * (Composer, Int) -> Any? function object. invoke passes these captured values, followed by the
 * Composer and Int it receives, to restartQuestionContent.
 */
package com.evrofen.dayinfakaoanzhuo.ui.practice

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import com.evrofen.dayinfakaoanzhuo.data.remote.dto.McqQuestionDto
import com.evrofen.dayinfakaoanzhuo.data.remote.dto.SubmitSingleQuestionResult

/** 重组时以捕获的参数重新调用题目内容。 */
class McqQuestionContentRestart(
    private val modifier: Modifier,
    private val question: McqQuestionDto,
    private val index: Int,
    private val total: Int,
    private val selected: Set<String>,
    private val onToggle: (String) -> Unit,
    private val submitted: Boolean,
    private val result: SubmitSingleQuestionResult?,
    private val onSubmit: () -> Unit,
    private val onNext: () -> Unit,
    private val aiLoading: Boolean,
    private val aiAnswer: String,
    private val onAskAi: (String) -> Unit,
    private val onSaveNote: (String) -> Unit,
    private val note: String,
    private val changed: Int,
    private val default: Int,
) : (Composer, Int) -> Any? {
    /**
     * Only p0 and p1 differ between calls; every other argument stays fixed from construction.
     */
    override fun invoke(p0: Composer, p1: Int): Any? {
        // Argument order must match restartQuestionContent's parameters exactly; several
        // neighbours share a type (index, total, changed and default are Int, aiAnswer and note
        // are String), so a swap would still compile.
        return restartQuestionContent(modifier, question, index, total, selected, onToggle, submitted, result, onSubmit, onNext, aiLoading, aiAnswer, onAskAi, onSaveNote, note, changed, default, p0, p1)
    }
}
