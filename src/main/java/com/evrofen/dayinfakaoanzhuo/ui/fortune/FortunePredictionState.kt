/*
 * Immutable state whose defaults describe an idle form: no result, no error, nothing loading or
 * boosting.
 */
package com.evrofen.dayinfakaoanzhuo.ui.fortune

import com.evrofen.dayinfakaoanzhuo.data.remote.dto.FortunePredictData

data class FortunePredictionState(
    val name: String = "",
    val nums: List<String> = listOf("", "", ""),
    val examType: String = "客观题",
    val isLoading: Boolean = false,
    val result: FortunePredictData? = null,
    val error: String? = null,
    val boosting: Boolean = false,
    val boostInterpretation: String? = null
)
