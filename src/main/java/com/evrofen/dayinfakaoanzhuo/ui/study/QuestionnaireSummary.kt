/*
 * Holds questionnaire answers, and every field is nullable; daily hours appear twice, as text
 * dailyHours and as numeric dailyStudyHours.
 */
package com.evrofen.dayinfakaoanzhuo.ui.study

data class QuestionnaireSummary(
    val examSession: String?,
    val education: String?,
    val workExperience: String?,
    val studyStatus: String?,
    val dailyHours: String?,
    val dailyStudyHours: Double?,
    val hasTakenBefore: Boolean?,
    val isLawMajor: Boolean?
)
