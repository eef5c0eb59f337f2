package com.evrofen.dayinfakaoanzhuo.ui.study

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

@Composable
internal fun LazyItemScope.DailyCheckInItem(onNavigate: (String) -> Unit) {
    // The panel receives the navigation callback unchanged.
    DailyCheckInPanel(onNavigate)
}
