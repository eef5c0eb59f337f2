/*
 * Draws the chapter-count header as one lazy-list item. It reads the chapter list from the shared
 * screen state and shows the total in semi-bold small-title text with top padding. Each call of
 * invoke reads the count at that moment.
 */
package com.evrofen.dayinfakaoanzhuo.ui.quiz;

import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.material3.MaterialTheme;
import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.State;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.unit.Dp;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

final class ChapterCountTitle implements Function3 {
    /**
     * Screen state shared with the enclosing screen; the chapter list is read from it on each
     * composition.
     */
    private final State<QuestionChaptersState> state;

    ChapterCountTitle(State<QuestionChaptersState> state) {
        this.state = state;
    }

    /**
     * Entry point used by the lazy list: casts the scope and composer and unboxes the change
     * flags, then delegates; a non-Number flag argument fails the cast.
     */
    @Override
    public Object invoke(Object item, Object composer, Object changed) {
        invoke((LazyItemScope) item, (Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(LazyItemScope item, Composer composer, int changed) {
        // When the flags show nothing relevant changed and the composer allows skipping, the
        // previous output is kept and the text is not rebuilt.
        if ((changed & 17) == 16 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(
                    1942124867,
                    changed,
                    -1,
                    "com.evrofen.dayinfakaoanzhuo.ui.quiz.QuestionChaptersScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous> (QuestionChaptersScreen.kt:94)"
            );
        }
        // titleSmall with a semi-bold weight
        TextStyle style = TextStyle.copy_p1EtxEg$default(
                MaterialTheme.INSTANCE.getTypography(composer, MaterialTheme.$stable).getTitleSmall(),
                0L, 0L, FontWeight.Companion.getSemiBold(), null, null, null, null, 0L, null, null, null, 0L, null,
                null, null, 0, 0, 0L, null, null, null, 0, 0, null, 16777211, null);
        // The label comes from the live chapter count, e.g. 12 chapters give 章节练习 (12); only the
        // top padding of 4dp is set, and the other sides stay 0.
        TextKt.Text__4IGK_g(
                "章节练习 (" + QuestionChaptersScreenKt.QuestionChaptersScreen$lambda$0(this.state).getChapters().size() + ")",
                PaddingKt.padding_qDBjuR0$default(
                        (Modifier) Modifier.Companion_2,
                        0.0F,
                        Dp.constructor_impl(4),
                        0.0F,
                        0.0F,
                        13,
                        null
                ),
                0L,
                0L,
                null,
                null,
                null,
                0L,
                null,
                null,
                0L,
                0,
                false,
                0,
                0,
                null,
                style,
                composer,
                48,
                0,
                65532
        );
        // Closes the trace section opened above, only while tracing is active, so start and end
        // stay paired.
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }
}
