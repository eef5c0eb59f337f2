/*
 * Holds three required strings, email, password and deviceId, carried as one JSON object.
 */
package com.evrofen.dayinfakaoanzhuo.data.remote.dto

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class EmailLoginRequest(
    val email: String,
    val password: String,
    val deviceId: String,
)
