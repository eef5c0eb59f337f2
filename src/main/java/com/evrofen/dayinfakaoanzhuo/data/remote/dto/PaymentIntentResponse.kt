/*
 * Payment-intent reply: a success flag that defaults to false, an optional message and optional
 * data.
 */
package com.evrofen.dayinfakaoanzhuo.data.remote.dto

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PaymentIntentResponse(
    val success: Boolean = false,
    val message: String? = null,
    val data: PaymentIntentDataDto? = null,
)
