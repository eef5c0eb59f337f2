/*
 * Renders a rounded text button as a filter chip, switching both its container and content colours
 * on selected. The label is passed to DyChipTextContent.
 */
package com.evrofen.dayinfakaoanzhuo.ui.components

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.evrofen.dayinfakaoanzhuo.ui.theme.brandBlue

// A selectable filter chip: filled brand blue when selected.
@Composable
fun DyChip(label: String, selected: Boolean, onClick: () -> Unit) {
    // Unselected chips take surfaceVariant and onSurface from the theme, so they follow light and
    // dark schemes. A selected chip is always white on brandBlue.
    TextButton(
        onClick = onClick,
        shape = RoundedCornerShape(16.dp),
        colors = ButtonDefaults.textButtonColors(
            containerColor = if (selected) brandBlue else MaterialTheme.colorScheme.surfaceVariant,
            contentColor = if (selected) Color.White else MaterialTheme.colorScheme.onSurface,
        ),
    ) {
        DyChipTextContent(label)
    }
}
