/*
 * Maps a lazy list index to the key of the category at that index.
 */
package com.evrofen.dayinfakaoanzhuo.ui.ai

internal class QaSquareCategoriesKey(
    private val key: (Any?) -> Any?,
    private val items: List<Any?>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = key(items[index])
}
