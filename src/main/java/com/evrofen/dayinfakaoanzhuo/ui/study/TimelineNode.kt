/*
 * One dated span of a study timeline, with its day count and a subject flag.
 */
package com.evrofen.dayinfakaoanzhuo.ui.study

import java.time.LocalDate

internal data class TimelineNode(
    val title: String,
    val description: String?,
    val from: LocalDate,
    val to: LocalDate,
    /** 节点持续天数 */
    val days: Int,
    val isSubject: Boolean,
)
