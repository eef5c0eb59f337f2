/*
 * Draws a full-width surface with 16 dp rounded corners and a 0.8 dp border in the divider colour.
 * Content is laid out in a column with 16 dp padding.
 */
package com.evrofen.dayinfakaoanzhuo.ui.components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.evrofen.dayinfakaoanzhuo.ui.theme.divider

// A flat full-width panel with a hairline border. Callers make it clickable through [modifier].
@Composable
fun DySurfaceCard(
    modifier: Modifier = Modifier,
    content: @Composable ColumnScope.() -> Unit,
) {
    // This Surface overload has no click handling, so any click must come from a modifier such as
    // clickable.
    Surface(
        modifier = modifier.fillMaxWidth(),
        shape = RoundedCornerShape(16.dp),
        color = MaterialTheme.colorScheme.surface,
        border = BorderStroke(0.8.dp, divider),
    ) {
        // Content runs in ColumnScope, so callers stack children vertically and can use weight or
        // align on them.
        Column(Modifier.padding(16.dp), content = content)
    }
}
