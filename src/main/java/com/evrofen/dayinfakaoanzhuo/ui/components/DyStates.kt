/*
 * Gives screens three placeholders: a bare spinner, an error-coloured message with an optional
 * retry button, and a title with an optional subtitle. The error and empty states share
 * CenteredColumn, so their padding and spacing change together.
 */
package com.evrofen.dayinfakaoanzhuo.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

// Loading, error and empty states: each fills the space it is given and centres its content.

@Composable
fun DyLoading(modifier: Modifier = Modifier) {
    Box(modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        CircularProgressIndicator()
    }
}

// Shows the message as it is; a "重试" button appears only when [onRetry] is given.
@Composable
fun DyError(
    text: String,
    modifier: Modifier = Modifier,
    onRetry: (() -> Unit)? = null,
) {
    CenteredColumn(modifier) {
        Text(
            text,
            style = MaterialTheme.typography.bodyMedium,
            color = MaterialTheme.colorScheme.error,
            textAlign = TextAlign.Center,
        )
        if (onRetry != null) TextButton(onClick = onRetry) { Text("重试") }
    }
}

@Composable
fun DyEmpty(title: String, subtitle: String? = null) {
    // DyEmpty takes no modifier, so it always fills all the space its parent allows.
    CenteredColumn(Modifier) {
        Text(title, style = MaterialTheme.typography.titleMedium, textAlign = TextAlign.Center)
        // A null, empty or whitespace-only subtitle is skipped, so no blank row and no extra 8 dp
        // gap are added.
        if (!subtitle.isNullOrBlank()) {
            Text(
                subtitle,
                style = MaterialTheme.typography.bodySmall,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                textAlign = TextAlign.Center,
            )
        }
    }
}

@Composable
private fun CenteredColumn(modifier: Modifier, content: @Composable () -> Unit) {
    // spacedBy with CenterVertically puts 8 dp between children and centres the group as a whole
    // rather than spreading it over the height. The 24 dp padding keeps long messages off the
    // edges.
    Column(
        modifier.fillMaxSize().padding(24.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp, Alignment.CenterVertically),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) { content() }
}
