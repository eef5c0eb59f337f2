/*
 * Moshi-annotated response in which every property has a default, so any subset of its keys can be
 * decoded.
 */
package com.evrofen.dayinfakaoanzhuo.data.remote.dto

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GeneralQuestionResponse(
    val success: Boolean = false,
    val message: String? = null,
    val answer: String? = null,
    val remainingQuestions: Int? = null,
    val id: Int? = null
)
