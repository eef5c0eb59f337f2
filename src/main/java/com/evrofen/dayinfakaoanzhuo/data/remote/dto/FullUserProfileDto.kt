/*
 * Holds a user's profile read from JSON; every field is nullable and defaults to null, except
 * hasActiveSubscription, which defaults to false when its key is absent.
 */
package com.evrofen.dayinfakaoanzhuo.data.remote.dto

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FullUserProfileDto(
    val id: Int? = null,
    val email: String? = null,
    val phone: String? = null,
    val userSequence: String? = null,
    val name: String? = null,
    val examType: String? = null,
    val avatarUrl: String? = null,
    val purchaseStatus: String? = null,
    val purchaseExpirationDate: String? = null,
    val hasActiveSubscription: Boolean? = false,
    val subscriptionStatus: String? = null,
    val subscriptionPlan: String? = null,
    val subscriptionEndDate: String? = null
)
