/*
 * Login request body with phone, password and device id, all required strings.
 */
package com.evrofen.dayinfakaoanzhuo.data.remote.dto

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PhonePasswordLoginRequest(
    val phone: String,
    val password: String,
    val deviceId: String,
)
