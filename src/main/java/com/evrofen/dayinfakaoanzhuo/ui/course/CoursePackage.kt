package com.evrofen.dayinfakaoanzhuo.ui.course

/** 课程套餐描述 */
internal data class CoursePackage(
    val courseId: Int,
    val title: String,
    val price: Double,
    val originalPrice: Double? = null,
    val highlight: String,
    val duration: String,
    val features: List<String>,
)
