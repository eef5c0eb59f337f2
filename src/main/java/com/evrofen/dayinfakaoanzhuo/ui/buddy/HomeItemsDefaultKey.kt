package com.evrofen.dayinfakaoanzhuo.ui.buddy

import com.evrofen.dayinfakaoanzhuo.data.remote.dto.BuddyMatchDto

/**
 * Returns null for every item, so no per-item key is supplied.
 */
object HomeItemsDefaultKey : Function1<BuddyMatchDto, Any?> {
    override fun invoke(item: BuddyMatchDto): Any? {
        return null;
    }
}
