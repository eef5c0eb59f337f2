/*
 * Login reply with success flag, message, tokens, user and new-user flag; every field has a
 * default, so missing JSON keys still construct.
 */
package com.evrofen.dayinfakaoanzhuo.data.remote.dto

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LoginResponse(
    val success: Boolean = false,
    val message: String? = null,
    val accessToken: String? = null,
    val refreshToken: String? = null,
    val user: UserDto? = null,
    val isNewUser: Boolean? = null,
)
