package com.evrofen.dayinfakaoanzhuo.ui.study

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/**
 * What: banner Button's [RowScope] content lambda — shows a small spinner during [rescheduling],
 * otherwise the "一键智能重排" label. Captured boolean only.
 */
internal class RescheduleBannerContent(
    private val rescheduling: Boolean,
) {
    @Composable
    operator fun invoke(scope: RowScope) {
        // The spinner replaces the label while rescheduling. The flag is fixed per instance, so
        // showing the other state needs a new instance.
        if (rescheduling) {
            CircularProgressIndicator(
                Modifier.size(18.dp),
                color = Color.White,
                strokeWidth = 2.dp,
            )
        } else {
            Text("一键智能重排", style = MaterialTheme.typography.titleSmall)
        }
    }
}
