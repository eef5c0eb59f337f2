/*
 * Declared on RowScope, so it can only be called inside a Row, such as a Material button's content
 * lambda.
 */
package com.evrofen.dayinfakaoanzhuo.ui.study

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/** 未完成显示完成、已完成显示取消 */
@Composable
internal fun RowScope.DayCardRowLabel(done: Boolean) {
    Text(if (done) "取消" else "完成")
}
