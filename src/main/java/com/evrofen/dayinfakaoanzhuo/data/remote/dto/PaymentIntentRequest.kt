package com.evrofen.dayinfakaoanzhuo.data.remote.dto

import com.squareup.moshi.JsonClass

@JsonClass(
    generateAdapter = true
)
/**
 * Each field defaults to null, so a caller may set any subset of them.
 */
data class PaymentIntentRequest(
    val courseId: Int? = null,
    val productId: String? = null,
    val amount: Double? = null,
)
