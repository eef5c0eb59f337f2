package com.evrofen.dayinfakaoanzhuo.ui.bookreader

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.evrofen.dayinfakaoanzhuo.ui.theme.brandGold

private class SectionPillsItemContent(
    private val selected: Int,
    private val onSelect: (Int) -> Unit,
) {
    @Composable
    operator fun invoke(item: LazyItemScope) {
        // Any negative selection highlights the intro pill; clicking it always resets selection to
        // -1.
        Pill("导读", selected <= -1, brandGold) { onSelect(-1) }
    }
}
