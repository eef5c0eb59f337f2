package com.evrofen.dayinfakaoanzhuo.ui.study

import com.evrofen.dayinfakaoanzhuo.data.remote.dto.StudyPlanItemDto
import java.time.LocalDate

/**
 * Every field has a default, so DailyCheckInState() is the idle start: not loading, no cards, no
 * exam date, zero overdue.
 */
data class DailyCheckInState(
    val isLoading: Boolean = false,
    val cardsByDate: Map<LocalDate, List<StudyPlanItemDto>> = emptyMap(),
    val purchaseStatus: String? = null,
    val purchaseExpiration: LocalDate? = null,
    val examType: String? = null, // "客观题" / "主观题"
    val hasExamDate: Boolean = false, // 是否填报过考试日期
    /** 今天之前未完成的复习卡片数 */
    val overdueCount: Int = 0,
    /** 上次一键重排时间 */
    val lastRescheduledAt: String? = null,
    val isRescheduling: Boolean = false,
    val statusMessage: String? = null,
    val errorMessage: String? = null,
)
