/*
 * Draws the chip for one category in the lazy row: the name at the index is its label, it shows as
 * selected when it equals the chosen category, and a click selects that category.
 */
package com.evrofen.dayinfakaoanzhuo.ui.ai

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import com.evrofen.dayinfakaoanzhuo.ui.components.DyChip

internal class QaSquareCategoryItemContent(
    private val items: List<String>,
    private val vm: QaSquareViewModel,
    private val state: State<QaSquareState>,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        val c = items[index]
        DyChip(c, state.value.selectedCategory == c, onClick = { vm.selectCategory(c) })
    }
}
