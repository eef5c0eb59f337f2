/*
 * Request body that carries only the new password as a string.
 */
package com.evrofen.dayinfakaoanzhuo.data.remote.dto

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SetPhonePasswordRequest(
    val newPassword: String
)
