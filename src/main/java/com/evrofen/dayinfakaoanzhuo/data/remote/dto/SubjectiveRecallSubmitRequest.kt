/*
 * Request body for a subjective recall; only content is required.
 */
package com.evrofen.dayinfakaoanzhuo.data.remote.dto

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SubjectiveRecallSubmitRequest(
    val year: Int? = null,
    val subject: String? = null,
    val content: String
)
