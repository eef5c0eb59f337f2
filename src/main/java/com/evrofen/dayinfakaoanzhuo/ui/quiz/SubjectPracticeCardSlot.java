/*
 * Draws the subject practice card as one lazy-list item, giving it the type statistics from the
 * shared screen state and the callback that starts practice. It reads the state during
 * composition, so the card is composed again when that state changes.
 */
package com.evrofen.dayinfakaoanzhuo.ui.quiz;

import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.State;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

final class SubjectPracticeCardSlot implements Function3 {
    /**
     * Callback taking two strings and an integer, handed to the card unchanged.
     */
    private final Function3<String, String, Integer, Unit> onStartPractice;
    private final State<QuestionChaptersState> state;

    @SuppressWarnings("unchecked")
    SubjectPracticeCardSlot(Function3<? super String, ? super String, ? super Integer, Unit> onStartPractice,
            State<QuestionChaptersState> state) {
        this.onStartPractice = (Function3<String, String, Integer, Unit>) onStartPractice;
        this.state = state;
    }

    /**
     * Casts the arguments and unboxes the change flags before delegating; arguments of the wrong
     * type fail with a ClassCastException.
     */
    @Override
    public Object invoke(Object item, Object composer, Object changed) {
        invoke((LazyItemScope) item, (Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(LazyItemScope item, Composer composer, int changed) {
        // Skips recomposition when the flags report no change and the composer allows it.
        if ((changed & 17) == 16 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(
                    1506368012,
                    changed,
                    -1,
                    "com.evrofen.dayinfakaoanzhuo.ui.quiz.QuestionChaptersScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous> (QuestionChaptersScreen.kt:92)"
            );
        }
        QuestionChaptersScreenKt.SubjectPracticeCard(
                this.state.getValue().getTypeStats(),
                this.onStartPractice,
                composer,
                0
        );
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }
}
