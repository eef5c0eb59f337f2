/*
 * Builds one light Material 3 colour scheme from the brand colours and hands it to MaterialTheme,
 * so every composable inside DayinfakaoTheme reads its colours from it.
 */
package com.evrofen.dayinfakaoanzhuo.ui.theme

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/**
 * Colour roles that are not named here keep the lightColorScheme defaults, and no dark scheme is
 * defined.
 */
private val LightColors = lightColorScheme(
    primary = brandBlue,
    onPrimary = Color.White,
    primaryContainer = Color(0xFFDCE6F7),
    onPrimaryContainer = brandBlueDark,
    secondary = brandGold,
    onSecondary = Color.White,
    secondaryContainer = Color(0xFFF5EBD6),
    onSecondaryContainer = Color(0xFF4A3A14),
    error = wrong,
    background = Color(0xFFF6F7FA),
    onBackground = Color(0xFF1C1F24),
    surface = Color.White,
    onSurface = Color(0xFF1C1F24),
    surfaceVariant = Color(0xFFEFF1F5),
    onSurfaceVariant = MutedInk,
    outline = Color(0xFFC4C9D2),
    outlineVariant = divider,
)

@Composable
fun DayinfakaoTheme(content: @Composable () -> Unit) {
    MaterialTheme(colorScheme = LightColors, content = content)
}
