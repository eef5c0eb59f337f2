/*
 * Turns a lazy-list index into a key by applying key to the inbox item at that index. An
 * out-of-range index throws IndexOutOfBoundsException.
 */
package com.evrofen.dayinfakaoanzhuo.ui.buddy

import com.evrofen.dayinfakaoanzhuo.data.remote.dto.BuddyInboxItemDto

class InboxItemsKeyLookup(private val key: Function1<BuddyInboxItemDto, Any?>, private val items: List<BuddyInboxItemDto>) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? {
        return this.key.invoke(items.get(index));
    }
}
