/*
 * Holds one question record read by its generated Moshi adapter; only id is required, and each
 * other property defaults to null when its key is absent.
 */
package com.evrofen.dayinfakaoanzhuo.data.remote.dto

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ZhuguantiQuestionDto(
    val id: Int,
    val category_id: Int? = null,
    val year: String? = null,
    val question_title: String? = null,
    val question_body: String? = null,
    val reference_answer: String? = null,
    val keywords: String? = null,
    val question_number: Int? = null,
    val display_order: Int? = null
)
