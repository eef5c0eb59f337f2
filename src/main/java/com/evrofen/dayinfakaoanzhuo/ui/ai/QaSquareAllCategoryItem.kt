/*
 * Draws the "全部" chip for all categories at the start of the category row; it shows as selected
 * while no category is chosen, and a click clears the filter by selecting null.
 */
package com.evrofen.dayinfakaoanzhuo.ui.ai

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import com.evrofen.dayinfakaoanzhuo.ui.components.DyChip

internal class QaSquareAllCategoryItem(
    private val vm: QaSquareViewModel,
    private val state: State<QaSquareState>,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        DyChip("全部", state.value.selectedCategory == null, onClick = { vm.selectCategory(null) })
    }
}
