/*
 * Carries a login code and device id, both required non-null strings.
 */
package com.evrofen.dayinfakaoanzhuo.data.remote.dto

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class WechatLoginRequest(
    val code: String,
    val deviceId: String
)
