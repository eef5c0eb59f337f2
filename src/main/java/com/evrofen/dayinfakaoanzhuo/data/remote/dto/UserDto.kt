/*
 * Holds a user record: id is required, email and phone default to empty strings, others to null.
 */
package com.evrofen.dayinfakaoanzhuo.data.remote.dto

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UserDto(
    val id: Int,
    val email: String? = "",
    val phone: String? = "",
    val userSequence: String? = null,
    val name: String? = null
)
