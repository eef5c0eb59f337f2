package com.evrofen.dayinfakaoanzhuo.ui.buddy

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.evrofen.dayinfakaoanzhuo.data.remote.dto.BuddyInboxItemDto

/**
 * Draws the InboxRow for items[index]; a click opens the chat with that conversation's peer id and
 * nickname.
 */
class InboxItemsContent(private val items: List<BuddyInboxItemDto>, private val onOpenChat: (Int, String) -> Unit) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        val conv = items[index]
        InboxRow(conv) { onOpenChat(conv.other_id, conv.nickname.orEmpty()) }
    }
}
