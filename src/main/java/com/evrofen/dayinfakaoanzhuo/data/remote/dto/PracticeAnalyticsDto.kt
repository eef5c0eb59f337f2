/*
 * Holds practice analytics from the server; every field has a default, so absent sections become
 * null or empty lists.
 */
package com.evrofen.dayinfakaoanzhuo.data.remote.dto

data class PracticeAnalyticsDto(
    val totals: AnalyticsTotalsDto? = null,
    val trend: List<TrendPointDto> = emptyList(),
    val bySubject: List<SubjectAccuracyDto> = emptyList(),
    val weakChapters: List<WeakChapterDto> = emptyList(),
    val prediction: ScorePredictionDto? = null
)
