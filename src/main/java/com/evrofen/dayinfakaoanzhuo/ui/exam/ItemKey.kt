/*
 * Turns a per-question key function into an index-based one over a fixed list.
 */
package com.evrofen.dayinfakaoanzhuo.ui.exam

import com.evrofen.dayinfakaoanzhuo.data.remote.dto.ZhuguantiQuestionDto

/** [ZhuguantiDetailScreen] 列表 `items(..., key = …)` 的包装类。 */
private class ItemKey(
    private val key: ((ZhuguantiQuestionDto) -> Any),
    private val items: List<ZhuguantiQuestionDto>
) : (Int) -> Any {
    /**
     * Out-of-range indexes throw.
     */
    override fun invoke(i: Int): Any = key(items[i])
}
