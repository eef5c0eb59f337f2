/*
 * Content of one card in a lazy list: it takes the Q&A item at the given index, opens that item's
 * detail on click and passes interactions to the view model.
 */
package com.evrofen.dayinfakaoanzhuo.ui.ai

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.evrofen.dayinfakaoanzhuo.data.remote.dto.GeneralQaDto

internal class QaSquareCardItemContent(
    private val items: List<GeneralQaDto>,
    private val vm: QaSquareViewModel,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        val q = items[index]
        QaSquareCard(q, onClick = { vm.openDetail(q.id) }, onInteract = vm::interact)
    }
}
