/*
 * Wraps Material 3's TopAppBar, which needs the experimental opt-in. It places a back icon button
 * that calls onBack, the title, and the caller's action slot.
 */
package com.evrofen.dayinfakaoanzhuo.ui.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.rounded.ArrowBack
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.style.TextOverflow

// The app's top bar: a back arrow, a one-line title and optional actions on the right.
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun DyTopBar(
    title: String,
    onBack: () -> Unit,
    actions: @Composable RowScope.() -> Unit = {},
) {
    // Long titles are cut to one line with an ellipsis, so the bar's height does not grow. The
    // default empty actions leave only the back button and the title.
    TopAppBar(
        title = { Text(title, maxLines = 1, overflow = TextOverflow.Ellipsis) },
        navigationIcon = {
            IconButton(onClick = onBack) {
                // The "返回" description gives screen readers a label for the icon-only button.
                Icon(Icons.AutoMirrored.Rounded.ArrowBack, contentDescription = "返回")
            }
        },
        actions = actions,
    )
}
