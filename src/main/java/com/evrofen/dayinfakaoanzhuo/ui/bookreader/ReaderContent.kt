/*
 * Chooses what the reader area shows from the chapter state: a spinner, the locked view, an error
 * with retry, an empty placeholder, or the chapter body. Everything sits inside the scaffold's
 * inner padding.
 */
package com.evrofen.dayinfakaoanzhuo.ui.bookreader

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.evrofen.dayinfakaoanzhuo.ui.components.DyEmpty
import com.evrofen.dayinfakaoanzhuo.ui.components.DyError
import com.evrofen.dayinfakaoanzhuo.ui.components.DyLoading

@Composable
internal fun ReaderContent(
    inner: PaddingValues,
    s: ChapterBookState,
    fontSize: MutableState<Int>,
    isDark: Boolean,
    onPurchase: () -> Unit,
    chapterId: Int,
    title: String,
    model: ChapterBookReaderViewModel,
) {
    Box(
        modifier = Modifier
            .padding(inner)
            .fillMaxSize(),
        contentAlignment = Alignment.TopStart,
    ) {
        // Branch order matters: loading hides every other state, and a locked chapter shows the
        // purchase view even if content or an error exists.
        when {
            s.loading -> DyLoading()
            !s.available -> LockedView(onPurchase)
            // An error replaces the screen only when no content exists. Retry reloads the same
            // chapter id and title.
            s.error != null && s.content == null ->
                DyError(s.error, onRetry = { model.load(chapterId, title) })
            // Available, not loading and no error, but no content: a placeholder says the chapter
            // is still being prepared.
            s.content == null ->
                DyEmpty("本章教材整理中", "我们正在加紧录入，敬请期待")
            else -> ReaderBody(
                state = s,
                fontSizeSp = fontSize.value,
                isDark = isDark,
                onSelectTab = model::selectTab,
                onSelectSection = model::selectSection,
                onPurchase = onPurchase,
            )
        }
    }
}
