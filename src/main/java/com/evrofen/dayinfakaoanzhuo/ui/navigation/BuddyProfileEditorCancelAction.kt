/*
 * Holds a navigation controller and, when invoked, calls popBackStackSafely on it, like the
 * editor's back action.
 */
package com.evrofen.dayinfakaoanzhuo.ui.navigation

import androidx.navigation.NavHostController

internal class BuddyProfileEditorCancelAction(private val nav: NavHostController) : () -> Unit {
    override fun invoke() {
        nav.popBackStackSafely()
    }
}
