/*
 * Submit button for a dislike report on one Q&A item, whose visibility and reason text are state
 * held by the caller.
 */
package com.evrofen.dayinfakaoanzhuo.ui.ai

import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.evrofen.dayinfakaoanzhuo.data.remote.dto.GeneralQaDto

internal class QaDislikeButton(
    private val onInteract: (GeneralQaDto, String, Boolean, String) -> Unit,
    private val qa: GeneralQaDto,
    private val reason: MutableState<String>,
    private val showReport: MutableState<Boolean>,
) {
    @Composable
    operator fun invoke() {
        TextButton(
            onClick = {
                onInteract(qa, "dislike", true, reason.value)
                showReport.value = false
                reason.value = ""
            },
        ) { Text("提交") }
    }
}
