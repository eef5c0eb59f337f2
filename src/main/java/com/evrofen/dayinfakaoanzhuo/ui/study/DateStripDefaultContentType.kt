package com.evrofen.dayinfakaoanzhuo.ui.study

/** Default content type for the date strip items: every item gets none. */
object DateStripDefaultContentType : (Any?) -> Any? {
    /**
     * Every item returns the same null, so all items share one content type.
     */
    override fun invoke(item: Any?): Any? = null
}
