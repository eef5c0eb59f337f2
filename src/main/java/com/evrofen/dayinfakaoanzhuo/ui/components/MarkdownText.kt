package com.evrofen.dayinfakaoanzhuo.ui.components

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle

// Minimal markdown: `**bold**` spans and line breaks; every other character is shown as it is.
@Composable
fun MarkdownText(text: String, color: Color = Color.Unspecified) {
    val annotated = remember(text) { boldSpans(text) }
    Text(annotated, color = color, style = MaterialTheme.typography.bodyMedium)
}

// Odd pieces between `**` markers are bold; an unpaired marker leaves the rest bold-free.
private fun boldSpans(text: String): AnnotatedString = buildAnnotatedString {
    val parts = text.split("**")
    val paired = if (parts.size % 2 == 1) parts.size else parts.size - 1
    parts.forEachIndexed { i, part ->
        when {
            i >= paired -> append("**" + part)
            i % 2 == 1 -> withStyle(SpanStyle(fontWeight = FontWeight.Bold)) { append(part) }
            else -> append(part)
        }
    }
}
