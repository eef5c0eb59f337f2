package com.evrofen.dayinfakaoanzhuo.data.remote.dto

import com.squareup.moshi.JsonClass

/** 发短信验证码请求 DTO */
@JsonClass(generateAdapter = true)
data class SendPhoneCodeRequest(
    val phone: String,
    val action: String = "login"
)
