/*
 * Moshi-serialized password-reset body carrying the reset code and new password, plus email and
 * phone, which both default to null.
 */
package com.evrofen.dayinfakaoanzhuo.data.remote.dto

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ResetPasswordRequest(
    val email: String? = null,
    val phone: String? = null,
    val resetCode: String,
    val newPassword: String,
)
