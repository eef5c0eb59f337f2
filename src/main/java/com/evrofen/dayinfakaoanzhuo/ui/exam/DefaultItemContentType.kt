package com.evrofen.dayinfakaoanzhuo.ui.exam

/** [ZhuguantiDetailScreen] 列表 `items` 默认的 `contentType`，恒为 null。 */
private object DefaultItemContentType : (Any?) -> Any? {
    /**
     * Every item gets null, so all items share one content type.
     */
    override fun invoke(x: Any?): Any? = null
}
