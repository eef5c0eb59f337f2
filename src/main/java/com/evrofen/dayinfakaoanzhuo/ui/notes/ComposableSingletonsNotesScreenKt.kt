/*
 * Keeps one composable lambda in an object so every use shares the same instance. The null content
 * description gives accessibility services no label for this icon.
 */
package com.evrofen.dayinfakaoanzhuo.ui.notes

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Delete
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable

object ComposableSingletonsNotesScreenKt {
    // Delete icon tinted with the theme's error color
    internal val lambda1: @Composable () -> Unit = {
        Icon(
            Icons.Rounded.Delete,
            null,
            tint = MaterialTheme.colorScheme.error,
        )
    }
}
