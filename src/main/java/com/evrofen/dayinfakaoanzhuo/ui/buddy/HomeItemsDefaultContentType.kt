package com.evrofen.dayinfakaoanzhuo.ui.buddy

import com.evrofen.dayinfakaoanzhuo.data.remote.dto.BuddyMatchDto

/**
 * Returns null for every item, so all items share one content type.
 */
object HomeItemsDefaultContentType : Function1<BuddyMatchDto, Any?> {
    override fun invoke(item: BuddyMatchDto): Any? {
        return null;
    }
}
