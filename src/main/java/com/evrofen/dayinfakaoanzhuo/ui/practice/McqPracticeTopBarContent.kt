/*
 * Renders the practice top bar from a State<McqPracticeState>, picking the title text and whether
 * to offer a favorite toggle. The review flag switches the title wording between two label sets.
 */
package com.evrofen.dayinfakaoanzhuo.ui.practice

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Bookmark
import androidx.compose.material.icons.rounded.BookmarkBorder
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import com.evrofen.dayinfakaoanzhuo.ui.components.DyTopBar
import com.evrofen.dayinfakaoanzhuo.ui.theme.brandGold

internal class McqPracticeTopBarContent(
    private val review: Boolean,
    private val onBack: () -> Unit,
    private val state: State<McqPracticeState>,
    private val vm: McqPracticeViewModel,
) {
    /**
     * Reads state.value on each access instead of caching it, so the invoke below always sees the
     * latest snapshot.
     */
    private val s: McqPracticeState
        get() = state.value

    // A plain class with a composable invoke: as a subtype of the composable function type it
    // lacks the bridge Compose calls at run time (AbstractMethodError).
    @Composable
    operator fun invoke() {
        // The position shown is one-based: with current 0 and 10 questions the title reads 第 1 /
        // 10 题, or 回顾 1 / 10 题 in review.
        DyTopBar(
            title = if (s.questions.isEmpty()) {
                // With no questions there is no position to show, so only a fixed label is used.
                if (review) "题目回顾" else "刷题"
            } else {
                "${if (review) "回顾 " else "第 "}${s.current + 1} / ${s.questions.size} 题"
            },
            onBack = onBack,
            actions = {
                if (s.questions.isNotEmpty() && !s.finished) {
                    // Shown only while questions exist and the session is not finished; the bound
                    // reference calls toggleFavorite on this view model.
                    IconButton(onClick = vm::toggleFavorite) {
                        // isFavorite drives icon, description and tint together, so all three
                        // switch in the same recomposition.
                        Icon(
                            imageVector = if (s.isFavorite) Icons.Rounded.Bookmark else Icons.Rounded.BookmarkBorder,
                            contentDescription = if (s.isFavorite) "取消收藏" else "收藏",
                            tint = if (s.isFavorite) brandGold
                            else MaterialTheme.colorScheme.onSurfaceVariant
                        )
                    }
                }
            }
        )
    }
}
