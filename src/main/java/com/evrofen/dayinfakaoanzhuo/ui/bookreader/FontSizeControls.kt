/*
 * Shows minus and plus buttons that change the shared font size by one. They appear only while the
 * chapter is available and its content has loaded.
 */
package com.evrofen.dayinfakaoanzhuo.ui.bookreader

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Add
import androidx.compose.material.icons.rounded.Remove
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

@Composable
internal fun RowScope.FontSizeControls(fontSize: MutableState<Int>, s: ChapterBookState) {
    if (s.available && s.content != null) {
        // The size is kept within 12 to 28, so minus at 12 stays 12 and plus at 28 stays 28.
        IconButton(onClick = { fontSize.value = (fontSize.value - 1).coerceAtLeast(12) }) { Icon(Icons.Rounded.Remove, null) }
        IconButton(onClick = { fontSize.value = (fontSize.value + 1).coerceAtMost(28) }) { Icon(Icons.Rounded.Add, null) }
    }
}
