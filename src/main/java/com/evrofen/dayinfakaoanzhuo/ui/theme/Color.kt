package com.evrofen.dayinfakaoanzhuo.ui.theme

import androidx.compose.ui.graphics.Color

// Brand colours: a deep blue with a gold accent.
val brandBlue = Color(0xFF1E4FA3)
val brandBlueDark = Color(0xFF123266)
val brandGold = Color(0xFFC9A45C)
val brandGoldLight = Color(0xFFE8D3A3)
val brandRed = Color(0xFFD14343)

// Hairlines and borders.
val divider = Color(0xFFE3E6EB)

// Right and wrong answers.
val correct = Color(0xFF2E9E5B)
val wrong = Color(0xFFD14343)

// Secondary text on light surfaces.
val MutedInk = Color(0xFF6B7280)
val AccentGold = Color(0xFFD4A017)
