package com.evrofen.dayinfakaoanzhuo.data.remote.dto

/**
 * 估分报告 DTO
 *
 * 默认满分 300 · 及格线 180
 */
data class ScorePredictionDto(
    val predictedScore: Int? = 0,
    val juan1Score: Int? = 0,
    val juan2Score: Int? = 0,
    val fullScore: Int? = 300,
    val passLine: Int? = 180,
    val passProbability: Int? = 0,
    val dataLevel: String? = null,
    val verdict: String? = null,
    val recommendation: String? = null,
    val upsell: Boolean? = false
)
