/*
 * Holds one exam result read from JSON, every field nullable and null by default, and derives the
 * values shown for it.
 */
package com.evrofen.dayinfakaoanzhuo.data.remote.dto

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UserExamResultDto(
    val id: Int? = null,
    val exam_type: String? = null,
    val score: Double? = null,
    val time_taken: Int? = null,
    val total_questions: Int? = null,
    val correct_count: Int? = null,
    val created_at: String? = null,
    val total_score: String? = null,
    val total_possible_score: String? = null,
    val submitted_at: String? = null,
    val exam_results: List<Map<String, Any?>>? = null
) {
    // 答对题数 = 该场考试中 isCorrect/is_correct 为 true 的题数（无结果时为 null）
    val correctFromResults: Int? get() = exam_results?.count { 
        // Both key spellings are checked; only a Boolean true counts, so a string "true" or the
        // number 1 does not.
        val isCorrect = it["isCorrect"]
        val is_correct = it["is_correct"]
        // E.g. [{isCorrect:true},{is_correct:false}] gives 1; an empty list counts 0, which the
        // takeIf below turns into null.
        isCorrect == true || is_correct == true 
    }?.takeIf { exam_results!!.isNotEmpty() }

    // 题目总数 = exam_results 的条数（无结果时为 null）
    val totalFromResults: Int? get() = exam_results?.size?.takeIf { it > 0 }

    /** 该场得分 = first non-null, total_score OR score */
    val displayScore: String get() = total_score ?: score?.let {
        // total_score wins over score; a whole score drops its fraction, so 85.0 shows as "85"
        // while 85.5 stays "85.5".
        if (it % 1.0 == 0.0) "${it.toInt()}" else "$it"
    } ?: "0"

    /** 该场满分 = total_possible_score */
    val displayFull: String? get() = total_possible_score

    /** 交卷时间 = first non-null, submitted_at OR created_at */
    val displayDate: String? get() = (submitted_at ?: created_at)?.take(19)
}
