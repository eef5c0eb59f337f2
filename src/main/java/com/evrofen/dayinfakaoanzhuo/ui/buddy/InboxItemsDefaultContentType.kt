package com.evrofen.dayinfakaoanzhuo.ui.buddy

import com.evrofen.dayinfakaoanzhuo.data.remote.dto.BuddyInboxItemDto

/**
 * Returns null for every inbox item, so all of them share one content type.
 */
object InboxItemsDefaultContentType : Function1<BuddyInboxItemDto, Any?> {
    override fun invoke(item: BuddyInboxItemDto): Any? {
        return null;
    }
}
