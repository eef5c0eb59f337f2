/*
 * Draws a fixed pair of chips in a padded row and shares one mutable category string with the
 * caller.
 */
package com.evrofen.dayinfakaoanzhuo.ui.study

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.evrofen.dayinfakaoanzhuo.ui.components.DyChip

@Composable
internal fun LazyItemScope.CategoryChipsItem(category: MutableState<String>) {
    Row(Modifier.padding(horizontal = 16.dp), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        // A chip shows as selected only when the state exactly equals its label. Tapping writes
        // that label, so any other starting value leaves both chips unselected.
        listOf("卷一", "卷二").forEach { c ->
            DyChip(c, category.value == c) { category.value = c }
        }
    }
}
