/*
 * One study task card: its id, title, question and word counts, video length kept as text, and a
 * completion flag.
 */
package com.evrofen.dayinfakaoanzhuo.ui.study

data class TodayCard(
    val id: Int,                          // 任务ID
    val title: String,                    // 任务标题
    val mcqCount: Int,                    // 做题量
    val wordCount: Int,                   // 词量
    val videoLength: String,              // 视频时长(字符串)
    val isCompleted: Boolean,             // 是否完成
)
