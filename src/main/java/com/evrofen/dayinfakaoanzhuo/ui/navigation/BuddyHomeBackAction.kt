/*
 * Holds a navigation controller and, when invoked, calls popBackStackSafely on it.
 */
package com.evrofen.dayinfakaoanzhuo.ui.navigation

import androidx.navigation.NavHostController

internal class BuddyHomeBackAction(private val nav: NavHostController) : () -> Unit {
    override fun invoke() {
        nav.popBackStackSafely()
    }
}
