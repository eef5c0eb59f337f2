package com.evrofen.dayinfakaoanzhuo.ui.study

/**
 * What: LazyList `items(contentType = ...)` content-type getter for a list of [T]. Maps an item
 * index to [contentType] applied to the corresponding item, letting Compose reuse composition
 * slots across items of the same visual type.
 *
 * Given/When/Then:
 * - Given a [contentType] extractor and the [items] list.
 * - When called with index i (Then) it derefs [items][i] and returns [contentType] of that item.
 */
class ItemContentTypeFunction<T>(
    private val contentType: (T) -> Any?,
    private val items: List<T>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        // The index must lie within items or this throws IndexOutOfBoundsException. Items with
        // equal content types may reuse each other's composition slots.
        return contentType(items[index])
    }
}
