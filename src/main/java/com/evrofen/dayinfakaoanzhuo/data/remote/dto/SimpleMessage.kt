/*
 * Response with a success flag and optional message, defaulting to false and null.
 */
package com.evrofen.dayinfakaoanzhuo.data.remote.dto

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SimpleMessage(
    val success: Boolean = false,
    val message: String? = null
)
