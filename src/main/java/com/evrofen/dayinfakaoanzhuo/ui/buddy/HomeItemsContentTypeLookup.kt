/*
 * Turns a lazy-list index into a content type by applying contentType to items[index]. With
 * HomeItemsDefaultContentType, every index gets null.
 */
package com.evrofen.dayinfakaoanzhuo.ui.buddy

import com.evrofen.dayinfakaoanzhuo.data.remote.dto.BuddyMatchDto

class HomeItemsContentTypeLookup(private val contentType: Function1<BuddyMatchDto, Any?>, private val items: List<BuddyMatchDto>) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? {
        return this.contentType.invoke(items.get(index));
    }
}
