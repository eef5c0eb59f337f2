/*
 * Holds a profile reply: a success flag, an optional message and an optional user, each defaulted
 * when its key is absent.
 */
package com.evrofen.dayinfakaoanzhuo.data.remote.dto

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FullUserProfileResponse(
    val success: Boolean = false,
    val message: String? = null,
    val user: FullUserProfileDto? = null
)
