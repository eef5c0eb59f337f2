/*
 * Holds four required string fields, and its adapter rejects an object where any of them is
 * missing or null.
 */
package com.evrofen.dayinfakaoanzhuo.data.remote.dto

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class RegisterRequest(
  public val email: String,
  public val password: String,
  public val code: String,
  public val deviceId: String,
)
