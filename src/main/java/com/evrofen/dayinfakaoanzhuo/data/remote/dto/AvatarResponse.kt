/*
 * Result of an avatar request: a success flag plus an optional avatar URL and message, each
 * defaulting when absent.
 */
package com.evrofen.dayinfakaoanzhuo.data.remote.dto

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AvatarResponse(
    val success: Boolean = false,
    val avatarUrl: String? = null,
    val message: String? = null
)
