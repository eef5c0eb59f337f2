/*
 * Holds the success flag, auth info text and message from an Alipay auth-info response.
 */
package com.evrofen.dayinfakaoanzhuo.data.remote.dto

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AlipayAuthInfoResponse(
    val success: Boolean = false,
    val authInfo: String? = null,
    val message: String? = null
)
