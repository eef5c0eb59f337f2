package com.evrofen.dayinfakaoanzhuo.ui.study

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/**
 * What: Text content lambda for the today-task card's action button (label depends on [card]'s
 * completion). [card] is the only captured state.
 */
internal class TodayCardActionText(
    private val card: TodayCard,
) {
    @Composable
    operator fun invoke(scope: RowScope) {
        // Completed cards get the first label and open cards the second. The card is fixed at
        // construction.
        Text(if (card.isCompleted) "取消" else "完成")
    }
}
