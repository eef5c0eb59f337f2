/*
 * Holds the category list, its loading flag and any load error message.
 */
package com.evrofen.dayinfakaoanzhuo.ui.exam

import com.evrofen.dayinfakaoanzhuo.data.remote.dto.ZhuguantiCategoryDto

data class ZhuState(
    val loading: Boolean = true,
    val categories: List<ZhuguantiCategoryDto> = emptyList(),
    val error: String? = null,
)
