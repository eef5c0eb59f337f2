/*
 * Describes a category with a required integer id; the other fields are optional and default to
 * null.
 */
package com.evrofen.dayinfakaoanzhuo.data.remote.dto

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ZhuguantiCategoryDto(
    val id: Int,
    val name: String? = null,
    val description: String? = null,
    val order_number: Int? = null
)
