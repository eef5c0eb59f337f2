/*
 * Holds a navigation controller and, when invoked, calls popBackStackSafely on it for the profile
 * editor.
 */
package com.evrofen.dayinfakaoanzhuo.ui.navigation

import androidx.navigation.NavHostController

internal class BuddyProfileEditorBackAction(private val nav: NavHostController) : () -> Unit {
    override fun invoke() {
        nav.popBackStackSafely()
    }
}
