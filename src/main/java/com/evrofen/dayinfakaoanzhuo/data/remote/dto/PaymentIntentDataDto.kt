/*
 * Holds an order string and order ID, both defaulting to null.
 */
package com.evrofen.dayinfakaoanzhuo.data.remote.dto

import com.squareup.moshi.JsonClass

@JsonClass(
    generateAdapter = true
)
data class PaymentIntentDataDto(
    val orderString: String? = null,
    val orderId: String? = null,
)
