/*
 * Wraps popBackStackSafely on a held controller as a plain no-argument function value.
 */
package com.evrofen.dayinfakaoanzhuo.ui.navigation

import androidx.navigation.NavHostController

internal class PopBackStackSafelyAction(private val controller: NavHostController) : () -> Unit {
    override fun invoke() = controller.popBackStackSafely()
}
