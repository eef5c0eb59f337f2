/*
 * Renders one numbered chapter row per index of a lazy list. It fetches the study card at the
 * index, builds a click handler that reports the card's id and title, and passes both to
 * ChapterRow with a 1-based number. The item list and the callback are shared with the enclosing
 * list, and every item must be a StudyCardDto.
 */
package com.evrofen.dayinfakaoanzhuo.ui.quiz;

import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import com.evrofen.dayinfakaoanzhuo.data.remote.dto.StudyCardDto;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Lambda;

public final class ItemContentLambda extends Lambda<Unit> implements Function4<LazyItemScope, Integer, Composer, Integer, Unit> {
    final List<Object> items;
    final Function2<Integer, String, Unit> onOpenChapter;

    @SuppressWarnings("unchecked")
    public ItemContentLambda(List<Object> items, Function2<? super Integer, ? super String, Unit> onOpenChapter) {
        super(4);
        this.items = items;
        this.onOpenChapter = (Function2<Integer, String, Unit>) onOpenChapter;
    }

    @Override
    public Unit invoke(LazyItemScope lazyItemScope, Integer index, Composer composer, Integer flags) {
        invoke(lazyItemScope, index.intValue(), composer, flags.intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(LazyItemScope lazyItemScope, int index, Composer composer, int flags) {
        ComposerKt.sourceInformation(composer, "C188@8866L26:LazyDsl.kt#428nma");
        int dirty;
        // Works out which inputs changed: when the caller has not already said whether the scope
        // changed, it asks the composer and records changed or unchanged, and the index gets the
        // same check.
        if ((flags & 6) == 0) {
            dirty = (composer.changed(lazyItemScope) ? 4 : 2) | flags;
        } else {
            dirty = flags;
        }
        if ((flags & 0x30) == 0) {
            dirty |= composer.changed(index) ? 32 : 16;
        }
        // If neither the scope nor the index changed and the composer may skip, the row stays as
        // it was last composed.
        if ((dirty & 0x93) == 146 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1091073711, dirty, -1,
                    "androidx.compose.foundation.lazy.itemsIndexed.<anonymous> (LazyDsl.kt:188)");
        }
        // An item that is not a StudyCardDto fails this cast, and an index outside the list
        // throws.
        final StudyCardDto studyCardDto = (StudyCardDto) this.items.get(index);
        composer.startReplaceGroup(606691088);
        // Rows are numbered from 1, so index 0 shows as 1.
        int number = index + 1;
        composer.startReplaceGroup(-1227354596);
        // The handler is rebuilt only when the callback or the card changes, or when nothing is
        // remembered yet. Otherwise the remembered instance is reused, so ChapterRow receives the
        // same handler.
        boolean changed = composer.changed(this.onOpenChapter) | composer.changed(studyCardDto);
        final Function2<Integer, String, Unit> onOpen = this.onOpenChapter;
        Object nextSlot = composer.rememberedValue();
        if (changed || nextSlot == Composer.Companion.getEmpty()) {
            // Click handler opening the chapter with its id and title (empty when missing)
            nextSlot = new Function0<Unit>() {
                @Override
                public Unit invoke() {
                    openChapter();
                    return Unit.INSTANCE;
                }

                public final void openChapter() {
                    Integer id = studyCardDto.getId();
                    String title = studyCardDto.getTitle();
                    // A null title is sent as an empty string; the id is passed unchanged.
                    onOpen.invoke(id, title == null ? "" : title);
                }
            };
            composer.updateRememberedValue(nextSlot);
        }
        Function0 onClick = (Function0) nextSlot;
        composer.endReplaceGroup();
        QuestionChaptersScreenKt.ChapterRow(number, studyCardDto, onClick, composer, 0);
        composer.endReplaceGroup();
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }
}
