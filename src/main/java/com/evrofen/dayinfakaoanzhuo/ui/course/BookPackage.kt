package com.evrofen.dayinfakaoanzhuo.ui.course

/** 书籍套餐描述 */
internal data class BookPackage(
    val productId: String,
    val title: String,
    val price: Double,
    val originalPrice: Double? = null,
    val highlight: String,
    val features: List<String>,
)
