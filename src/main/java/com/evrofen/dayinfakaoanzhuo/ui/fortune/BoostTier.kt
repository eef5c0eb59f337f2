/*
 * Immutable record of a tier's amount, original figure, name and description.
 */
package com.evrofen.dayinfakaoanzhuo.ui.fortune

internal data class BoostTier(
    val amount: Double,
    val original: Double,
    val name: String,
    val desc: String
)
