/*
 * Small text helpers: a colour alias for secondary text, a Text wrapper that defaults to the
 * ambient style, and a tappable card row built on DyCard with a title and a trailing chevron.
 */
package com.evrofen.dayinfakaoanzhuo.ui.components

import androidx.compose.foundation.layout.Row
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.rounded.KeyboardArrowRight
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import com.evrofen.dayinfakaoanzhuo.ui.theme.MutedInk

object DyColor {
    // Secondary text, e.g. a source line under a title.
    val Subtext: Color = MutedInk
}

/**
 * The style default reads LocalTextStyle, so without an argument the text takes the style the
 * enclosing Material component provides.
 */
@Composable
fun DyText(text: String, style: TextStyle = LocalTextStyle.current) {
    Text(text, style = style)
}

// A tappable card row: the title and a chevron.
@Composable
fun DyListItem(title: String, onClick: () -> Unit) {
    DyCard(onClick = onClick) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // weight(1f) gives the title all the width the icon leaves, which keeps the chevron at
            // the right edge.
            Text(title, style = MaterialTheme.typography.titleMedium, modifier = Modifier.weight(1f))
            // The chevron is decorative, so its content description is null.
            Icon(Icons.AutoMirrored.Rounded.KeyboardArrowRight, contentDescription = null, tint = MutedInk)
        }
    }
}
