package com.evrofen.dayinfakaoanzhuo.ui.study

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/**
 * What: "刷新" button content lambda for the DyTopBar actions. Captures [vm] for `load()` on click.
 */
internal class RefreshButtonContent(
    private val vm: StudyPlanVM,
) {
    @Composable
    operator fun invoke(scope: RowScope) {
        // Every tap calls vm.load(). This button shows no loading state of its own.
        IconButton(onClick = { vm.load() }) {
            Text("刷新", color = Color.White, style = MaterialTheme.typography.labelMedium)
        }
    }
}
