package com.evrofen.dayinfakaoanzhuo.data.remote.dto

import com.squareup.moshi.JsonClass

/**
 * 用户学习计划响应数据类
 * 
 * @param success 请求是否成功
 * @param studyPlan 学习计划Map，值为学习计划条目列表
 * @param message 响应消息
 */
@JsonClass(generateAdapter = true)
data class UserStudyPlanResponse(
    val success: Boolean = false,
    val studyPlan: Map<String, List<StudyPlanItemDto>>? = null,
    val message: String? = null
)
