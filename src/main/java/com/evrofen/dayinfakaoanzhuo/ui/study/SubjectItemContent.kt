package com.evrofen.dayinfakaoanzhuo.ui.study

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

import com.evrofen.dayinfakaoanzhuo.data.remote.dto.SubjectDto

class SubjectItemContent(
    private val items: List<SubjectDto>,
    private val onNavigate: (String) -> Unit
) {

    /**
     * As a LazyItemScope extension, this only runs inside a lazy list item.
     */
    @Composable
    fun LazyItemScope.invoke(index: Int) {
        // The index must lie within items, or the lookup throws IndexOutOfBoundsException.
        val subject = items[index]
        // The click handler is rebuilt only when the callback or the subject changes
        val onClick = remember(onNavigate, subject) {
            SubjectNavigation(onNavigate, subject)
        }
        SubjectRow(subject, onClick)
    }
}
