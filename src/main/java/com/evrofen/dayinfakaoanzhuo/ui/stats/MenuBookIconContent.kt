/*
 * Lays out an 18dp book icon, a 6dp gap and a fixed label. Because it is a RowScope extension, it
 * can only be called inside a Row-scoped lambda such as a Row or a Button's content.
 */
package com.evrofen.dayinfakaoanzhuo.ui.stats

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.rounded.MenuBook
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun RowScope.MenuBookIconContent() {
    // The null content description means accessibility services skip the icon and announce only
    // the text beside it.
    Icon(Icons.AutoMirrored.Rounded.MenuBook, contentDescription = null, modifier = Modifier.size(18.dp))
    Spacer(Modifier.width(6.dp))
    Text("看课程/教材")
}
