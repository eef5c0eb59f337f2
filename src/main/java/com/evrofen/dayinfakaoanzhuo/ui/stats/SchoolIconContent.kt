/*
 * Lays out an 18dp school icon, a 6dp gap and a fixed label inside a Row scope, with the same
 * sizes as MenuBookIconContent.
 */
package com.evrofen.dayinfakaoanzhuo.ui.stats

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.School
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun RowScope.SchoolIconContent() {
    // With no content description, accessibility services announce only the label text next to the
    // icon.
    Icon(Icons.Rounded.School, contentDescription = null, modifier = Modifier.size(18.dp))
    Spacer(Modifier.width(6.dp))
    Text("去题库刷题")
}
