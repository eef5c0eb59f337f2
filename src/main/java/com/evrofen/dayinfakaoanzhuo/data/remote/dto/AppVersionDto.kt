/*
 * Holds app version details read from JSON; every field has a default used when its key is absent.
 */
package com.evrofen.dayinfakaoanzhuo.data.remote.dto

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AppVersionDto(
    val versionCode: Int = 0,
    val versionName: String? = null,
    val apkUrl: String? = null,
    val forceUpdate: Boolean? = false,
    val minVersionCode: Int? = null,
    val changelog: String? = null
)
