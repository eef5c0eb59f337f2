package com.evrofen.dayinfakaoanzhuo.ui.buddy

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.sourceInformation
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import com.evrofen.dayinfakaoanzhuo.data.remote.dto.BuddyMatchDto

/**
 * Draws the MatchCard for items[index]; a click opens that match's user by id.
 */
class HomeItemsContent(private val items: List<BuddyMatchDto>, private val onOpenUser: Function1<Long, Unit>) : Function4<LazyItemScope, Int, Composer, Int, Unit> {
    override fun invoke(scope: LazyItemScope, index: Int, composer: Composer, changed: Int) {
        sourceInformation(composer, "C152@7074L22:LazyDsl.kt#428nma");
        var effectiveChanged: Int;
        // If the caller passed no change flag for scope, the composer is asked and 4 or 2 is
        // recorded.
        if ((changed and 6) == 0) {
            effectiveChanged = (if (composer.changed(scope)) 4 else 2) or changed;
        } else {
            effectiveChanged = changed;
        };
        if ((changed and 0x30) == 0) {
            effectiveChanged = effectiveChanged or (if (composer.changed(index)) 32 else 16);
        };
        // Skips only when scope and index were both reported unchanged and the composer allows
        // skipping.
        if ((effectiveChanged and 0x93) == 146 && composer.skipping) {
            composer.skipToGroupEnd();
        } else {
            if (isTraceInProgress()) {
                traceEventStart(-632812321, effectiveChanged, -1, "androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:152)");
            };
            val m: BuddyMatchDto = items.get(index);
            composer.startReplaceGroup(-1904431852);
            composer.startReplaceGroup(631303778);
            // The click lambda is rebuilt only when onOpenUser or the item instance changes;
            // otherwise the remembered one is reused.
            val invalid: Boolean = composer.changed(onOpenUser) or composer.changedInstance(m);
            var rememberedValue: Any? = composer.rememberedValue();
            if (invalid || rememberedValue === Composer.Empty) {
                rememberedValue = { onOpenUser.invoke(m.user.id) };
                composer.updateRememberedValue(rememberedValue);
            };
            val onClick = rememberedValue as Function0<Unit>;
            composer.endReplaceGroup();
            MatchCard(m, onClick, composer, 0);
            composer.endReplaceGroup();
            if (isTraceInProgress()) {
                traceEventEnd();
            };
        };
    }
}
