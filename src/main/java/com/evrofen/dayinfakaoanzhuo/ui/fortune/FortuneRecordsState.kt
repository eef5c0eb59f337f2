package com.evrofen.dayinfakaoanzhuo.ui.fortune

/** 占卜历史记录页面状态 */
data class FortuneRecordsState(
    val loading: Boolean = true,
    val items: List<Map<String, Any?>> = emptyList(),
    val error: String? = null,
)
