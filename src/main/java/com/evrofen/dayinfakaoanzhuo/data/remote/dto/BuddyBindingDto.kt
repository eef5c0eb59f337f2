package com.evrofen.dayinfakaoanzhuo.data.remote.dto

import com.squareup.moshi.JsonClass

/**
 * 搭子绑定 DTO。
 */
@JsonClass(generateAdapter = true)
data class BuddyBindingDto(
    val openid: String? = null,
    val bound_at: String? = null,
    val source: String? = null,
)
