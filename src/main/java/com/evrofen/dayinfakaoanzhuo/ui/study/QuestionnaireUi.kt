package com.evrofen.dayinfakaoanzhuo.ui.study

import java.time.LocalDate

/**
 * Questionnaire UI state: the answers collected for the exam plan.
 */
data class QuestionnaireUi(
    val current: Int = 0,
    val examType: String = "客观题",
    val examSession: String = "",
    val education: String = "法学本科",
    val workExp: String = "无经验",
    val studyStatus: String = "在校学习",
    val startDate: LocalDate = LocalDate.now(),
    val dailyHoursIdx: Int = 1,           // 0..3 → 2.5/4.5/7/9.5
    val hasTakenBefore: String = "否",
    val isLawMajor: Boolean = false,
    val submitting: Boolean = false,
    val done: Boolean = false,
    val error: String? = null,
)
