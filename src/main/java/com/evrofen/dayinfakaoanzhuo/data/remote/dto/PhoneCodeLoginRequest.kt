/*
 * Login request body with phone, code and device id, all required strings.
 */
package com.evrofen.dayinfakaoanzhuo.data.remote.dto

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PhoneCodeLoginRequest(
    val phone: String,
    val code: String,
    val deviceId: String,
)
