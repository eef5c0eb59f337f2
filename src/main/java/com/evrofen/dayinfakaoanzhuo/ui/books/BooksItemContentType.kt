/*
 * Turns a per-item content-type function into a lookup by list index.
 */
package com.evrofen.dayinfakaoanzhuo.ui.books

private class BooksItemContentType(
    private val contentType: (Any) -> Any?,
    private val items: List<Any>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = contentType(items[index])
}
