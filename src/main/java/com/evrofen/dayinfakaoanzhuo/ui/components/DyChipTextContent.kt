/*
 * Draws chip label text inside a Row-scoped button body; the RowScope receiver means only such
 * content lambdas can call it.
 */
package com.evrofen.dayinfakaoanzhuo.ui.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

// Label content of DyChip's TextButton.
@Composable
internal fun RowScope.DyChipTextContent(text: String) {
    // The 1dp vertical padding keeps the chip slim.
    Text(
        text = text,
        style = MaterialTheme.typography.labelMedium,
        modifier = Modifier.padding(horizontal = 8.dp, vertical = 1.dp),
    )
}
