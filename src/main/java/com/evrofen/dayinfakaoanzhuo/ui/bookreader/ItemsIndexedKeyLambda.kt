/*
 * Turns an index-and-item key function into one taking only the index.
 */
package com.evrofen.dayinfakaoanzhuo.ui.bookreader

internal class ItemsIndexedKeyLambda(
    private val key: (Int, Any?) -> Any?,
    private val items: List<Any?>,
) : (Int) -> Any? {
    override fun invoke(i: Int): Any? = key(i, items[i])
}
