/*
 * Holds one inbox row read from JSON; only other_id is required, and the other fields default when
 * absent.
 */
package com.evrofen.dayinfakaoanzhuo.data.remote.dto

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class BuddyInboxItemDto(
  val other_id: Int,
  val nickname: String? = null,
  val content: String? = null,
  val created_at: String? = null,
  val mine: Boolean? = false,
  val unread_count: Int? = 0,
)
