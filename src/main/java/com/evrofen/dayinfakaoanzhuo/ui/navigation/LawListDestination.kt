/*
 * Builds the law-list screen for one category: it reads the category id and the URL-encoded name
 * from the back-stack arguments, decodes the name, and wires a back callback and a law-selection
 * callback that pushes the detail route for the chosen id.
 */
package com.evrofen.dayinfakaoanzhuo.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.evrofen.dayinfakaoanzhuo.ui.law.LawListScreen

import java.net.URLDecoder

/**
 * Destination wrapper for LawList screen
 */
class LawListDestination(
    private val nav: NavHostController
) {
    @Composable
    operator fun invoke(
        animatedContentScope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry
    ) {
        val categoryId = backStackEntry.arguments?.getInt("categoryId") ?: 0
        val encodedName = backStackEntry.arguments?.getString("name") ?: ""
        // URLDecoder turns percent escapes and '+' back into text, so "a%2Fb+c" becomes "a/b c"; a
        // missing name falls back to empty text.
        val name = URLDecoder.decode(encodedName, "UTF-8")
        val onBack = remember(nav) { { nav.popBackStackSafely() } }
        val onDetail = remember(nav) { { id: Int ->
            nav.navigate(Screen.lawDetail(id))
        }}
        LawListScreen(
            categoryId,
            name,
            onBack,
            onDetail
        )
    }
}
