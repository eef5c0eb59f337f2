/*
 * Wraps popBackStackSafely on a controller as a () -> Unit object, usable wherever a no-argument
 * callback is expected.
 */
package com.evrofen.dayinfakaoanzhuo.ui.navigation

import androidx.navigation.NavHostController

internal class PopBackStackAction(
    private val controller: NavHostController
) : () -> Unit {
    override operator fun invoke() {
        controller.popBackStackSafely()
    }
}
