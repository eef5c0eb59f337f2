/*
 * Shows the top cards row as a lazy list item and maps its two callbacks to fixed route strings
 * passed to onNavigate.
 */
package com.evrofen.dayinfakaoanzhuo.ui.study

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

@Composable
internal fun LazyItemScope.StudyHomeTopCardsItem(
    onNavigate: (String) -> Unit
) {
    TopCardsRow(
        onSmartLearning = { onNavigate("course_sqe1") },
        onRhythm = { onNavigate("study_plan") }
    )
}
