/*
 * Save action for the highlight editor, which sends the edited sentence index, color and note to
 * the view model and then clears editing to -1.
 */
package com.evrofen.dayinfakaoanzhuo.ui.bookreader

import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import com.evrofen.dayinfakaoanzhuo.ui.theme.brandGold

internal class SaveHighlightButton(
    private val vm: BookReaderViewModel,
    private val editing: MutableState<Int>,
    private val note: MutableState<String>,
    private val color: MutableState<Int>,
) {
    @Composable
    operator fun invoke() {
        // The lambda reads the state values when clicked, so it stays current although it is
        // remembered per state object.
        val onConfirm = remember(vm, editing, note, color) { { vm.saveHighlight(editing.value, color.value, note.value); editing.value = -1; Unit } }
        TextButton(onClick = onConfirm) { Text("保存", color = brandGold) }
    }
}
