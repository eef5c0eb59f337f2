package com.evrofen.dayinfakaoanzhuo.ui.study

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

private class DailyCheckInItem(
    private val onNavigate: (String) -> Unit,
) : @Composable LazyItemScope.(Int) -> Unit {
    @Composable
    override fun invoke(item: LazyItemScope, i: Int) {
        // The index is unused; the panel receives the navigation callback unchanged.
        DailyCheckInPanel(onNavigate)
    }
}
