/*
 * Binds one category to the open callback, passing its id and name when invoked.
 */
package com.evrofen.dayinfakaoanzhuo.ui.exam

import com.evrofen.dayinfakaoanzhuo.data.remote.dto.ZhuguantiCategoryDto

/**
 * [ZhuguantiScreen] 题库列表项点击 →
 * `onOpen(id, name)`。
 */
private class ZhuguantiCategoryOpenAction(
    private val onOpen: (Int?, String) -> Unit,
    private val cat: ZhuguantiCategoryDto
) : () -> Unit {
    override fun invoke() {
        // A null name is sent as an empty string.
        onOpen(cat.id, cat.name.orEmpty())
    }
}
