/*
 * Turns a lazy-list index into an item key by applying key to items[index]. An index past the
 * list's end throws.
 */
package com.evrofen.dayinfakaoanzhuo.ui.buddy

import com.evrofen.dayinfakaoanzhuo.data.remote.dto.BuddyMatchDto

class HomeItemsKeyLookup(private val key: Function1<BuddyMatchDto, Any?>, private val items: List<BuddyMatchDto>) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? {
        return this.key.invoke(items.get(index));
    }
}
