package com.evrofen.dayinfakaoanzhuo.ui.study

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** 计划入口 */
@Composable
internal fun LazyItemScope.StudyPlanItem(onNavigate: (String) -> Unit) {
    // Full width with End arrangement puts the button at the right edge, 16dp in from it.
    Row(Modifier.padding(horizontal = 16.dp).fillMaxWidth(), horizontalArrangement = Arrangement.End) {
        TextButton(onClick = { onNavigate("study_plan") }) { Text("个人计划") }
    }
}
