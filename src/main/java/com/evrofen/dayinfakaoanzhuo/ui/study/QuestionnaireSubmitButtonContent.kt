/*
 * Supplies the label and icon for the questionnaire's submit button, and swaps the label for a
 * progress message while the state reports submitting.
 */
package com.evrofen.dayinfakaoanzhuo.ui.study

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.CheckCircle
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State

internal class QuestionnaireSubmitButtonContent(
    private val state: State<QuestionnaireUi>,
) {
    @Composable
    operator fun invoke(buttonScope: RowScope) {
        // Reading state.value here makes the label recompose when submitting changes.
        Text(if (state.value.submitting) "生成中..." else "生成学习计划")
        Icon(Icons.Rounded.CheckCircle, contentDescription = null)
    }
}
