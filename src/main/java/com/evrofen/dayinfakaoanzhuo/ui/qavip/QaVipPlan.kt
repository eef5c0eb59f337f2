/*
 * Holds a plan's product id, name, price, original price, description and a recommended flag that
 * defaults to false.
 */
package com.evrofen.dayinfakaoanzhuo.ui.qavip

internal data class QaVipPlan(
    val productId: String,
    val name: String,
    val price: Double,
    val originalPrice: Double,
    val desc: String,
    val recommended: Boolean = false
)
