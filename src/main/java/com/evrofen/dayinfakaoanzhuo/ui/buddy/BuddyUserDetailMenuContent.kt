/*
 * Adds two entries to an open dropdown menu, one shown with the Report icon and one with the Block
 * icon. Each click first closes the menu by setting menuState to false, then sets its own flag to
 * true so the caller can react. The caller owns all three states, and nothing here clears either
 * flag.
 */
package com.evrofen.dayinfakaoanzhuo.ui.buddy

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Block
import androidx.compose.material.icons.filled.Report
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

@Composable
internal fun ColumnScope.BuddyUserDetailMenuContent(menuState: MutableState<Boolean>, showReportState: MutableState<Boolean>, showBlockState: MutableState<Boolean>) {
    DropdownMenuItem(
        text = { Text("举报") },
        onClick = {
            menuState.value = false
            showReportState.value = true
        },
        leadingIcon = { Icon(Icons.Filled.Report, contentDescription = null) },
    )
    DropdownMenuItem(
        text = { Text("屏蔽") },
        onClick = {
            menuState.value = false
            showBlockState.value = true
        },
        leadingIcon = { Icon(Icons.Filled.Block, contentDescription = null) },
    )
}
