package com.evrofen.dayinfakaoanzhuo.ui.study

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

private class ModeSegmentedItem(
    private val mode: MutableState<Int>,
) : @Composable LazyItemScope.(Int) -> Unit {
    @Composable
    override fun invoke(item: LazyItemScope, i: Int) {
        // Writes the chosen mode back into the shared state, so every reader recomposes.
        ModeSegmented(
            mode.value,
            { mode.value = it },
        )
    }
}
