package com.evrofen.dayinfakaoanzhuo.ui.buddy

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

/**
 * Dropdown body with report and block items. Each item closes the menu, then sets its own
 * visibility flag to true.
 */
internal class BuddyUserDetailMenuContent(private val menuState: MutableState<Boolean>, private val showReportState: MutableState<Boolean>, private val showBlockState: MutableState<Boolean>) : Function3<ColumnScope, Composer, Int, Unit> {
    override fun invoke(menuScope: ColumnScope, composer: Composer, changed: Int) {
        // Skips when the caller reports no change and the composer allows skipping.
        if ((changed and 0x11) == 16 && composer.skipping) {
            composer.skipToGroupEnd();
        } else {
            if (isTraceInProgress()) {
                traceEventStart(-711164527, changed, -1, "com.evrofen.dayinfakaoanzhuo.ui.buddy.BuddyUserDetailScreen.<anonymous>.<anonymous>.<anonymous> (BuddyScreens.kt:562)");
            };
            val reportText: Function2<Composer, Int, Unit> = `ComposableSingletons$BuddyScreensKt`.INSTANCE.`getLambda_20$app_release`();
            composer.startReplaceGroup(513609995);
            var reportClick: Any? = composer.rememberedValue();
            // Created only once, with no keys. It keeps referring to this instance's states, so
            // later instances holding other state objects are not picked up.
            if (reportClick === Composer.Empty) {
                // The menu is collapsed before the report flag is raised, so both change on the
                // same click.
                reportClick = {
                    setMenuExpanded(this.menuState, false);
                    setReportVisible(this.showReportState, true);
                };
                composer.updateRememberedValue(reportClick);
            };
            composer.endReplaceGroup();
            DropdownMenuItem(reportText, reportClick as Function0<Unit>, null, `ComposableSingletons$BuddyScreensKt`.INSTANCE.`getLambda_21$app_release`(), null, false, null, null, null, composer, 3126, 500);
            val blockText: Function2<Composer, Int, Unit> = `ComposableSingletons$BuddyScreensKt`.INSTANCE.`getLambda_22$app_release`();
            composer.startReplaceGroup(513615018);
            var blockClick: Any? = composer.rememberedValue();
            if (blockClick === Composer.Empty) {
                // Same order as report: close the menu first, then raise the block flag.
                blockClick = {
                    setMenuExpanded(this.menuState, false);
                    setBlockVisible(this.showBlockState, true);
                };
                composer.updateRememberedValue(blockClick);
            };
            composer.endReplaceGroup();
            DropdownMenuItem(blockText, blockClick as Function0<Unit>, null, `ComposableSingletons$BuddyScreensKt`.INSTANCE.`getLambda_23$app_release`(), null, false, null, null, null, composer, 3126, 500);
            if (isTraceInProgress()) {
                traceEventEnd();
            };
        };
    }
}
