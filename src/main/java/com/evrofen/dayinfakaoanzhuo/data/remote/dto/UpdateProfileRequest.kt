package com.evrofen.dayinfakaoanzhuo.data.remote.dto

import com.squareup.moshi.JsonClass

/**
 * 更新用户资料请求 DTO
 */
@JsonClass(generateAdapter = true)
data class UpdateProfileRequest(
    val name: String? = null,
    val contactNumber: String? = null,
    val shippingAddress: String? = null,
    val examType: String? = null
)
