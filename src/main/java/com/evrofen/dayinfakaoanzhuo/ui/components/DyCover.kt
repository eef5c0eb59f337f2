/*
 * Draws a box with 14 dp rounded corners and an emoji centred in it. The background comes from one
 * of two Long colour values, picked by the system dark-theme setting.
 */
package com.evrofen.dayinfakaoanzhuo.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

// A placeholder cover: an emoji on a plain background, given as ARGB values for light and dark.
@Composable
fun DyCover(emoji: String, bgLight: Long, bgDark: Long, modifier: Modifier = Modifier) {
    // Color(Long) reads the value as packed ARGB, so a zero alpha byte gives a transparent
    // background. The choice follows the system setting, not any theme the app forces.
    val bg = Color(if (isSystemInDarkTheme()) bgDark else bgLight)
    // Clipping comes before background, so the fill is drawn with the rounded corners.
    Box(
        modifier.clip(RoundedCornerShape(14.dp)).background(bg),
        contentAlignment = Alignment.Center,
    ) {
        Text(emoji, style = MaterialTheme.typography.headlineMedium)
    }
}
