package com.evrofen.dayinfakaoanzhuo.ui.payment

/**
 * One entry of the purchase catalogue (PurchaseScreen): [route] opens the course or book page.
 */
internal data class CourseEntry(
    val route: String,
    val title: String,
    val priceText: String,
    val highlight: String,
    val subtitle: String,
)
