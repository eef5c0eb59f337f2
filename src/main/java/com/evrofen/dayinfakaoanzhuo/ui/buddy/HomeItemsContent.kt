/*
 * Renders one home list row by taking the match at the given index and showing it as a MatchCard.
 * A click on the card passes that match's user_id to onOpenUser, and index must lie within items.
 */
package com.evrofen.dayinfakaoanzhuo.ui.buddy

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.evrofen.dayinfakaoanzhuo.data.remote.dto.BuddyMatchDto

class HomeItemsContent(private val items: List<BuddyMatchDto>, private val onOpenUser: (Int) -> Unit) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        val m: BuddyMatchDto = items[index]
        MatchCard(m) { onOpenUser(m.user_id) }
    }
}
