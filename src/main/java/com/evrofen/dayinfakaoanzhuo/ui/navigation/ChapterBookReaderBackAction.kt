/*
 * Holds a navigation controller and, when invoked, calls popBackStackSafely on it for the book
 * reader.
 */
package com.evrofen.dayinfakaoanzhuo.ui.navigation

import androidx.navigation.NavHostController

internal class ChapterBookReaderBackAction(private val nav: NavHostController) : () -> Unit {
    override fun invoke() {
        nav.popBackStackSafely()
    }
}
