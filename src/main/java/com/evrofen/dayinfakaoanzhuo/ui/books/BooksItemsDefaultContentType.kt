/*
 * A content-type function that returns null for every item, whatever it is.
 */
package com.evrofen.dayinfakaoanzhuo.ui.books

private object BooksItemsDefaultContentType : (Any) -> Any? {
    override fun invoke(index: Any): Any? = null
}
