/*
 * Draws a completion indicator inside a row. It shows a filled check in the theme's correct color
 * when completed, or an empty circle in onSurfaceVariant otherwise, followed by a status label.
 */
package com.evrofen.dayinfakaoanzhuo.ui.bookreader

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.CheckCircle
import androidx.compose.material.icons.rounded.RadioButtonUnchecked
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.evrofen.dayinfakaoanzhuo.ui.theme.correct

@Composable
internal fun RowScope.CompletionMark(completed: Boolean) {
    val icon = if (completed) Icons.Rounded.CheckCircle else Icons.Rounded.RadioButtonUnchecked
    // The icon has no content description because the text beside it states the status.
    Icon(icon, null, Modifier.size(18.dp), if (completed) correct else MaterialTheme.colorScheme.onSurfaceVariant)
    // A 6dp gap separates the 18dp icon from its label.
    Spacer(Modifier.width(6.dp))
    Text(if (completed) "已完成" else "标记完成")
}
