package com.evrofen.dayinfakaoanzhuo.ui.study

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.evrofen.dayinfakaoanzhuo.data.remote.dto.SubjectDto
import com.evrofen.dayinfakaoanzhuo.ui.theme.divider

/**
 * Renders one subject card of a lazy list by index, so every index it receives must come from this
 * same items list.
 */
class SubjectItemContent(
    private val items: List<SubjectDto>,
    private val onOpen: (subjectId: String, subjectName: String, fromCache: Boolean) -> Unit,
) {
    @Composable
    operator fun invoke(
        scope: LazyItemScope,
        index: Int,
    ) {
        // Throws IndexOutOfBoundsException when index is outside 0 until items.size.
        val data = items.get(index)
        // The click action is rebuilt only when the callback or the item changes.
        val openAction = remember(onOpen, data) { SubjectOpenAction(this.onOpen, data) }
        // Clickable follows fillMaxSize, so taps anywhere on the card open the subject.
        Surface(
            modifier = Modifier.fillMaxSize().clickable(onClick = openAction),
            shape = RoundedCornerShape(14.dp),
            color = MaterialTheme.colorScheme.surface,
            border = BorderStroke(0.8.dp, divider),
        ) {
            SubjectCardContent(data)
        }
    }
}
