/*
 * Draws a row of two pill-shaped tabs that read and write a MutableState owned by the caller. A
 * tap stores that tab's label text, and recomposition then restyles whichever tab matches. A value
 * that matches neither label leaves both tabs unselected.
 */
package com.evrofen.dayinfakaoanzhuo.ui.study

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.evrofen.dayinfakaoanzhuo.ui.theme.BrandBlueDark

@Composable
internal fun ExamTypeTabs(examTypeState: MutableState<String>) {
    Row(modifier = Modifier.padding(2.dp), horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
        // The label text is also the stored value, so renaming a tab changes what the caller
        // receives.
        listOf("客观题", "主观题").forEach { label ->
            val selected = examTypeState.value == label
            Box(
                modifier = Modifier.clip(RoundedCornerShape(50))
                    .background(if (selected) Color.White else Color.Transparent)
                    .clickable { examTypeState.value = label }
                    .padding(horizontal = 12.dp, vertical = 6.dp),
                contentAlignment = Alignment.TopStart
            ) {
                Text(
                    label,
                    color = if (selected) BrandBlueDark else Color.White,
                    fontWeight = if (selected) FontWeight.SemiBold else FontWeight.Normal,
                    style = MaterialTheme.typography.labelMedium,
                )
            }
        }
    }
}
