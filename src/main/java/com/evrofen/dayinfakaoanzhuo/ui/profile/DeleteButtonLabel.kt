/*
 * Button label inside a Row that reads the deleting flag, showing the in-progress text while it is
 * true and the confirm text otherwise.
 */
package com.evrofen.dayinfakaoanzhuo.ui.profile

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

internal class DeleteButtonLabel(
    private val deleting: MutableState<Boolean>
) {
    @Composable
    operator fun RowScope.invoke() {
        Text(if (deleting.value) "注销中…" else "确认注销")
    }
}
