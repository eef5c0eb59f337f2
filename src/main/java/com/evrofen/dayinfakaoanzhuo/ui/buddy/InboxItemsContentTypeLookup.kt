/*
 * Turns a lazy-list index into a content type by applying contentType to the inbox item at that
 * index. With InboxItemsDefaultContentType, every index yields null.
 */
package com.evrofen.dayinfakaoanzhuo.ui.buddy

import com.evrofen.dayinfakaoanzhuo.data.remote.dto.BuddyInboxItemDto

class InboxItemsContentTypeLookup(private val contentType: Function1<BuddyInboxItemDto, Any?>, private val items: List<BuddyInboxItemDto>) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? {
        return this.contentType.invoke(items.get(index));
    }
}
