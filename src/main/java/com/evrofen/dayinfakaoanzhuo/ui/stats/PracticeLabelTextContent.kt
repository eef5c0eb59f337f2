/*
 * Shows the fixed practice label in the theme's labelMedium style, for use inside a Row-scoped
 * slot.
 */
package com.evrofen.dayinfakaoanzhuo.ui.stats

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

@Composable
fun RowScope.PracticeLabelTextContent() {
    Text("练一练", style = MaterialTheme.typography.labelMedium)
}
