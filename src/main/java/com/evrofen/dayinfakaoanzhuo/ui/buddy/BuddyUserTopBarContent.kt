/*
 * Puts an overflow button in a top bar row, and the button opens a dropdown that holds the report
 * and block entries. The button sets menuState to true. Dismissing the menu, or choosing an entry
 * in BuddyUserDetailMenuContent, sets it back to false, so both places share one state.
 */
package com.evrofen.dayinfakaoanzhuo.ui.buddy

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

@Composable
internal fun RowScope.BuddyUserTopBarContent(menuState: MutableState<Boolean>, showReportState: MutableState<Boolean>, showBlockState: MutableState<Boolean>) {
    IconButton(onClick = { menuState.value = true }) { Icon(Icons.Filled.MoreVert, contentDescription = "更多") }
    DropdownMenu(expanded = menuState.value, onDismissRequest = { menuState.value = false }) {
        BuddyUserDetailMenuContent(menuState, showReportState, showBlockState)
    }
}
