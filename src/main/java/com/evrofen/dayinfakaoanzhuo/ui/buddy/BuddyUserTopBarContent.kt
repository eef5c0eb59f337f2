package com.evrofen.dayinfakaoanzhuo.ui.buddy

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

/**
 * Top bar actions: an icon button that opens the menu, plus the dropdown whose expanded state
 * comes from menuState.
 */
internal class BuddyUserTopBarContent(private val menuState: MutableState<Boolean>, private val showReportState: MutableState<Boolean>, private val showBlockState: MutableState<Boolean>) : Function3<RowScope, Composer, Int, Unit> {
    override fun invoke(topBarScope: RowScope, composer: Composer, changed: Int) {
        // Skips when the caller reports no change and the composer allows skipping.
        if ((changed and 0x11) == 16 && composer.skipping) {
            composer.skipToGroupEnd();
        } else {
            if (isTraceInProgress()) {
                traceEventStart(-676038506, changed, -1, "com.evrofen.dayinfakaoanzhuo.ui.buddy.BuddyUserDetailScreen.<anonymous>.<anonymous> (BuddyScreens.kt:560)");
            };
            composer.startReplaceGroup(35990040);
            var openMenu: Any? = composer.rememberedValue();
            // The open and dismiss lambdas are created once and reused. They capture this
            // instance's menuState.
            if (openMenu === Composer.Empty) {
                openMenu = { setMenuExpanded(this.menuState, true) };
                composer.updateRememberedValue(openMenu);
            };
            composer.endReplaceGroup();
            IconButton(openMenu as Function0<Unit>, null, false, null, null, `ComposableSingletons$BuddyScreensKt`.INSTANCE.`getLambda_19$app_release`(), composer, 196614, 30);
            // Read again each time this block runs, so the menu follows menuState.
            val expanded: Boolean = isMenuExpanded(this.menuState);
            composer.startReplaceGroup(35993913);
            var dismissMenu: Any? = composer.rememberedValue();
            if (dismissMenu === Composer.Empty) {
                dismissMenu = { setMenuExpanded(this.menuState, false) };
                composer.updateRememberedValue(dismissMenu);
            };
            composer.endReplaceGroup();
            // The menu content gets the same three states, so its items can close this menu and
            // raise the report or block flags.
            DropdownMenu(expanded, dismissMenu as Function0<Unit>, null, 0L, null, null, null, 0L, 0.0f, 0.0f, null, rememberComposableLambda(-711164527, true, BuddyUserDetailMenuContent(this.menuState, this.showReportState, this.showBlockState), composer, 54), composer, 48, 48, 2044);
            if (isTraceInProgress()) {
                traceEventEnd();
            };
        };
    }
}
