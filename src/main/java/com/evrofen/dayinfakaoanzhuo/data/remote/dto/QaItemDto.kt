/*
 * Holds one record of ids, user_question, gpt_answer, subject and chapter names and created_at,
 * all nullable and null by default.
 */
package com.evrofen.dayinfakaoanzhuo.data.remote.dto

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class QaItemDto(
    val id: Int? = null,
    val user_id: Int? = null,
    val question_id: Int? = null,
    val user_question: String? = null,
    val gpt_answer: String? = null,
    val subject_name: String? = null,
    val chapter_name: String? = null,
    val created_at: String? = null
)
