/*
 * Holds a navigation controller and, when invoked, calls popBackStackSafely on it for the video
 * player.
 */
package com.evrofen.dayinfakaoanzhuo.ui.navigation

import androidx.navigation.NavHostController

internal class VideoPlayerBackAction(private val nav: NavHostController) : () -> Unit {
    override fun invoke() {
        nav.popBackStackSafely()
    }
}
