/*
 * Turns a per-question content-type function into an index-based one over a fixed list.
 */
package com.evrofen.dayinfakaoanzhuo.ui.exam

import com.evrofen.dayinfakaoanzhuo.data.remote.dto.ZhuguantiQuestionDto

/** [ZhuguantiDetailScreen] 列表 `items(..., contentType = …)` 的包装类。 */
private class ItemContentType(
    private val contentType: ((ZhuguantiQuestionDto) -> Any?),
    private val items: List<ZhuguantiQuestionDto>
) : (Int) -> Any? {
    /**
     * An index outside items throws IndexOutOfBoundsException.
     */
    override fun invoke(i: Int): Any? = contentType(items[i])
}
