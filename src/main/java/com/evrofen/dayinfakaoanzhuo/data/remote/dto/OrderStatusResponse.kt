/*
 * Holds an order status reply; absent JSON keys leave success false and the strings null.
 */
package com.evrofen.dayinfakaoanzhuo.data.remote.dto

import com.squareup.moshi.JsonClass

@JsonClass(
    generateAdapter = true
)
data class OrderStatusResponse(
    val success: Boolean = false,
    val orderId: String? = null,
    val status: String? = null,
    val message: String? = null,
)
