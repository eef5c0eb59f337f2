/*
 * Gives every index of items a null content type.
 */
package com.evrofen.dayinfakaoanzhuo.ui.bookreader

internal class ItemsIndexedTypeLambda(
    private val items: List<Any?>,
) : (Int) -> Any? {
    override fun invoke(i: Int): Any? {
        items[i]
        return null
    }
}
