/*
 * Draws the gold guide pill, which passes -1 to onSelect when tapped.
 */
package com.evrofen.dayinfakaoanzhuo.ui.bookreader

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.evrofen.dayinfakaoanzhuo.ui.theme.brandGold

@Composable
internal fun LazyItemScope.SectionPillsItemContent(selected: Int, onSelect: (Int) -> Unit) {
    // Using <= keeps the guide highlighted for any selected value below -1.
    Pill("导读", selected <= -1, brandGold) { onSelect(-1) }
}
