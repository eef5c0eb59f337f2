/*
 * Wraps a Material card with a 14 dp rounded shape, the surface colour and 14 dp inner padding. It
 * picks the clickable or the plain Card overload depending on whether onClick is null.
 */
package com.evrofen.dayinfakaoanzhuo.ui.components

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

// A full-width list card; tappable when [onClick] is given.
@Composable
fun DyCard(
    modifier: Modifier = Modifier,
    onClick: (() -> Unit)? = null,
    content: @Composable ColumnScope.() -> Unit,
) {
    val shape = RoundedCornerShape(14.dp)
    val colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surface)
    // The caller's content goes into one padded Column, so both Card branches share the same inner
    // layout.
    val inner: @Composable ColumnScope.() -> Unit = { Column(Modifier.padding(14.dp), content = content) }
    // The plain overload is used when onClick is null, so a card without a handler gets no click
    // handling or ripple at all.
    if (onClick != null) {
        Card(onClick = onClick, modifier = modifier.fillMaxWidth(), shape = shape, colors = colors, content = inner)
    } else {
        Card(modifier = modifier.fillMaxWidth(), shape = shape, colors = colors, content = inner)
    }
}
