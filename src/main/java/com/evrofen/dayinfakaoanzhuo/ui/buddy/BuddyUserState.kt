/*
 * Screen state for one buddy user: loading flag, fetched detail, error, pending toast and blocked
 * flag.
 */
package com.evrofen.dayinfakaoanzhuo.ui.buddy

import com.evrofen.dayinfakaoanzhuo.data.remote.dto.BuddyUserDetailDto

data class BuddyUserState(
    val loading: Boolean = true,
    val user: BuddyUserDetailDto? = null,
    val error: String? = null,
    val toast: String? = null,
    val blocked: Boolean = false,
)
