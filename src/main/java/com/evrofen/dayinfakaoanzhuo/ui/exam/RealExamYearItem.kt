/*
 * Looks up one year from a list by position and shows it as a bordered, rounded, clickable card
 * that fills its grid cell's width, with the label drawn by YearLabelContent.
 */
package com.evrofen.dayinfakaoanzhuo.ui.exam

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.evrofen.dayinfakaoanzhuo.ui.theme.divider

// Grid cell for one exam year; tapping it reports the year through onPick.
@Composable
fun LazyGridItemScope.RealExamYearItem(
    items: List<Int>,
    index: Int,
    onPick: (Int) -> Unit
) {
    // Index must lie in 0 until items.size, or this throws; with three years, only 0 to 2 work.
    val y = items[index]
    // The fixed 72dp height keeps every cell in a row the same size.
    Surface(
        modifier = Modifier.fillMaxWidth().height(72.dp).clickable { onPick(y) },
        shape = RoundedCornerShape(14.dp),
        color = MaterialTheme.colorScheme.surface,
        border = BorderStroke(0.8.dp, divider)
    ) {
        // Gets the same y that a tap passes to onPick.
        YearLabelContent(y)
    }
}
