/*
 * Binds an integer mode state to a segmented control that reads the current value and writes
 * choices back.
 */
package com.evrofen.dayinfakaoanzhuo.ui.study

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

@Composable
internal fun LazyItemScope.ModeSegmentedItem(mode: MutableState<Int>) {
    ModeSegmented(
        mode.value,
        { mode.value = it },
    )
}
