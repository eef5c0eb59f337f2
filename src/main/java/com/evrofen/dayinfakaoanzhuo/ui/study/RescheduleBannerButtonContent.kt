/*
 * Fills the reschedule button's row content. While rescheduling is true, it swaps the label for a
 * white spinner of 16 dp with a 2 dp stroke, which keeps the button compact.
 */
package com.evrofen.dayinfakaoanzhuo.ui.study

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

@Composable
internal fun RowScope.RescheduleBannerButtonContent(rescheduling: Boolean) {
    if (rescheduling) {
        CircularProgressIndicator(
            modifier = Modifier.size(16.dp),
            color = Color.White,
            strokeWidth = 2.dp,
        )
    } else {
        Text("一键重排")
    }
}
