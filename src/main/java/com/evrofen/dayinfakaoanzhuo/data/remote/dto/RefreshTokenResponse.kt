/*
 * Holds a success flag and three optional strings, which default to false and null when absent
 * from JSON.
 */
package com.evrofen.dayinfakaoanzhuo.data.remote.dto

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class RefreshTokenResponse(
  public val success: Boolean = false,
  public val accessToken: String? = null,
  public val refreshToken: String? = null,
  public val message: String? = null,
)
