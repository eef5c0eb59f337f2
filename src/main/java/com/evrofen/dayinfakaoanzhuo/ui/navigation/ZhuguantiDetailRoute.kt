/*
 * Opens the detail screen for one category, taking its numeric id and URL-encoded name from the
 * route arguments, and from there pushes the exam interface for that same category.
 */
package com.evrofen.dayinfakaoanzhuo.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.evrofen.dayinfakaoanzhuo.ui.exam.ZhuguantiDetailScreen

import java.net.URLDecoder

internal class ZhuguantiDetailRoute(private val nav: NavHostController) {
    @Composable
    context(AnimatedContentScope)
    operator fun invoke(it: NavBackStackEntry) {
        // An absent argument bundle yields category 0 instead of failing.
        val categoryId = it.arguments?.getInt("categoryId") ?: 0
        // Decoded as UTF-8, so "a%20b" or "a+b" both become "a b"; a missing name becomes an empty
        // string.
        val name = URLDecoder.decode(it.arguments?.getString("name") ?: "", "UTF-8")
        // Start-practice pushes Screen.examInterface with the decoded name on top of this entry,
        // so going back returns here.
        ZhuguantiDetailScreen(
            categoryId = categoryId,
            name = name,
            onBack = nav::popBackStackSafely,
            onStartPractice = { nav.navigate(Screen.examInterface(categoryId, name)) }
        )
    }
}
