/*
 * Request body for feedback: title and content required, contactInfo optional, null by default.
 */
package com.evrofen.dayinfakaoanzhuo.data.remote.dto

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FeedbackRequest(
    val title: String,
    val feedbackContent: String,
    val contactInfo: String? = null
)
