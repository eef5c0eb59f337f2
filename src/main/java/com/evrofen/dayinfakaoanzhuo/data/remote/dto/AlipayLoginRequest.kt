/*
 * Holds the Alipay auth code and device id sent for login.
 */
package com.evrofen.dayinfakaoanzhuo.data.remote.dto

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AlipayLoginRequest(
    val authCode: String,
    val deviceId: String
)
