/*
 * Holds one nullable key and value pair of app configuration.
 */
package com.evrofen.dayinfakaoanzhuo.data.remote.dto

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AppConfigDto(
    val key: String? = null,
    val value: String? = null
)
