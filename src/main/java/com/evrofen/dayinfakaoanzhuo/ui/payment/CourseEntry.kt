package com.evrofen.dayinfakaoanzhuo.ui.payment

/**
 * Private, so only code in this file can create or read entries.
 */
private data class CourseEntry(
    val route: String,
    val title: String,
    val priceText: String,
    val highlight: String,
    val subtitle: String,
)
