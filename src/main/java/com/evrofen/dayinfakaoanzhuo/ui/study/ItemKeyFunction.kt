package com.evrofen.dayinfakaoanzhuo.ui.study

/**
 * What: LazyList `items(key = ...)` key getter for a list of [T]. Maps an item index to the
 * caller-provided [key] function applied to the corresponding item, giving the LazyList a stable
 * per-item identity for recomposition.
 *
 * Given/When/Then:
 * - Given a [key] extractor and the [items] list.
 * - When called with index i (Then) it derefs [items][i] and returns [key] of that item.
 */
class ItemKeyFunction<T>(
    private val key: (T) -> Any?,
    private val items: List<T>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        // The index must lie within items or this throws IndexOutOfBoundsException. Keys must be
        // unique, because LazyList rejects duplicate keys.
        return key(items[index])
    }
}
