package com.evrofen.dayinfakaoanzhuo.ui.study

import com.evrofen.dayinfakaoanzhuo.data.remote.dto.StudyPlanItemDto
import java.time.LocalDate

/**
 * Every field has a default, so DailyCheckInState() is the idle start: not loading, no cards, no
 * plan, zero overdue.
 */
data class DailyCheckInState(
    val loading: Boolean = false,
    val cardsByDate: Map<LocalDate, List<StudyPlanItemDto>> = emptyMap(),
    val purchaseStatus: String? = null,
    val purchaseExpiration: LocalDate? = null,
    val examType: String? = null,
    val hasPlan: Boolean = false,
    val overdueCount: Int = 0,
    val lastRescheduledAt: String? = null,
    val rescheduling: Boolean = false,
    val rescheduleMsg: String? = null,
    val error: String? = null,
)
