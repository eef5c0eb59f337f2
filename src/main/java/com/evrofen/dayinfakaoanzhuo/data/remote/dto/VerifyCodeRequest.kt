/*
 * Carries an email and its verification code; both are required.
 */
package com.evrofen.dayinfakaoanzhuo.data.remote.dto

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class VerifyCodeRequest(
    val email: String,
    val verificationCode: String
)
