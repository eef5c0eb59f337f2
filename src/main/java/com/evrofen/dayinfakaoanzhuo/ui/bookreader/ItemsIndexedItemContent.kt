/*
 * Draws one pill for each section in a lazy list and reports the tapped index through onSelect.
 */
package com.evrofen.dayinfakaoanzhuo.ui.bookreader

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.evrofen.dayinfakaoanzhuo.data.remote.dto.BookSectionDto
import com.evrofen.dayinfakaoanzhuo.ui.theme.brandBlue

private class ItemsIndexedItemContent(
    private val items: List<BookSectionDto>,
    private val selected: Int,
    private val onSelect: (Int) -> Unit,
) {
    /**
     * The pill is highlighted when its list index equals selected.
     */
    @Composable
    operator fun invoke(scope: LazyItemScope, i: Int) {
            val s = items[i]
            // The label uses section_number when present; otherwise it falls back to i + 1, so a
            // null number at i = 2 shows "第3节".
            Pill(
                "第${s.section_number ?: (i + 1)}节",
                selected = selected == i,
                color = brandBlue,
                onClick = { onSelect(i) },
            )
    }
}
