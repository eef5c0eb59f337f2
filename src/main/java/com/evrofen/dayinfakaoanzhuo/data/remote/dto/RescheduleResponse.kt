package com.evrofen.dayinfakaoanzhuo.data.remote.dto

/**
 * 重排返回的结果概览
 */
data class RescheduleResponse(
    val success: Boolean = false,
    val moved: Int? = null,
    val overdue: Int? = null,
    val cardsPerDay: Int? = null,
    val windowStart: String? = null,
    val examDate: String? = null,
    val lastRescheduledAt: String? = null,
    val message: String? = null
)
