package com.evrofen.dayinfakaoanzhuo.data.remote.dto

import com.squareup.moshi.JsonClass

/** 发送好友消息请求 DTO */
@JsonClass(generateAdapter = true)
data class SendBuddyMessageRequest(
    val toUserId: Int,
    val content: String
)
