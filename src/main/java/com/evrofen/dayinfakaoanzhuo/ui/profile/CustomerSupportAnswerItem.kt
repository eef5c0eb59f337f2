/*
 * Draws one question-and-answer row inside a Column: the question always shows, and the answer
 * shows only while the shared expanded state equals this row's index.
 */
package com.evrofen.dayinfakaoanzhuo.ui.profile

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** 客服常见问题行：当前项展开时在问题下方显示答案。 */
internal class CustomerSupportAnswerItem(
    private val question: String,
    private val index: Int,
    private val answer: String,
    private val expanded: MutableState<Int>
) {
    /**
     * Reading expanded.value here means a change to it recomposes this row.
     */
    @Composable
    operator fun ColumnScope.invoke() {
        Text(question, style = MaterialTheme.typography.bodyLarge)
        // The answer shows only when the value matches exactly. For example, a value of 2 opens
        // only the row built with index 2, so rows that share one state show at most one answer.
        if (expanded.value == index) {
            Spacer(Modifier.height(6.dp))
            Text(answer, style = MaterialTheme.typography.bodyMedium, color = MaterialTheme.colorScheme.onSurfaceVariant)
        }
    }
}
