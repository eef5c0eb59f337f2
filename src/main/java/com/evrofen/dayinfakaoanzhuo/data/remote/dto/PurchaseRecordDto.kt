/*
 * Holds one purchase entry read from JSON, with every field nullable and defaulting to null.
 */
package com.evrofen.dayinfakaoanzhuo.data.remote.dto

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PurchaseRecordDto(
    val id: String? = null,
    val productName: String? = null,
    val purchaseDate: String? = null,
    val expirationDate: String? = null
)
