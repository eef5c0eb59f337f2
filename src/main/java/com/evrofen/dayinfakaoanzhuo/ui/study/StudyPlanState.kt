/*
 * Holds the study plan screen's whole state as one immutable value: loading and error flags, exam
 * countdown dates, purchase info, today's cards, cards grouped per day under a string key, and
 * rescheduling feedback.
 */
package com.evrofen.dayinfakaoanzhuo.ui.study

import java.time.LocalDate

/**
 * Defaults give the initial state, which is loading with no data; selectedDate takes the current
 * date whenever it is left out at construction, while copy() keeps the stored date.
 */
data class StudyPlanState(
    // 加载指示
    val loading: Boolean = true,                       // 加载中状态
    // 考试倒计时
    val examType: String? = null,                      // 当前考试类型标签
    val examDate: LocalDate? = null,                   // 考试日期
    val startDate: LocalDate? = null,                  // 计划开始日期
    val totalStudyDays: Int? = null,                   // 计划总天数
    // 购买信息
    val purchaseStatus: String? = null,                // 购买状态
    val purchaseExpiration: LocalDate? = null,         // 有效期限
    // 今日学习项目
    val today: List<TodayCard> = emptyList(),          // 今天要做的项目
    val selectedDate: LocalDate = LocalDate.now(),     // 选中的日期(默认是今天)
    // 每一天的学习计划
    val planByDate: Map<String, List<TodayCard>> = emptyMap(), // 按日期分组的学习计划
    val questionnaire: QuestionnaireSummary? = null,   // 问卷概要
    val overdueCount: Int = 0,                         // 逾期数量
    val lastRescheduledAt: String? = null,             // 上次重排时间
    val isRescheduling: Boolean = false,               // 重排中状态
    val message: String? = null,                       // 重排提示
    // 错误信息
    val error: String? = null,                         // 加载错误信息
)
