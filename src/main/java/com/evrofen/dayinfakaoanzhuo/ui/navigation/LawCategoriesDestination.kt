/*
 * Builds the category-list screen for the navigation graph and gives it two callbacks: one goes
 * back, and one pushes a law-list route built from the chosen category id and name.
 */
package com.evrofen.dayinfakaoanzhuo.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.evrofen.dayinfakaoanzhuo.ui.law.LawCategoriesScreen

/**
 * Destination wrapper for LawCategories screen
 */
class LawCategoriesDestination(
    private val nav: NavHostController
) {
    @Composable
    operator fun invoke(
        animatedContentScope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry
    ) {
        // remember keyed on nav keeps the same lambda instances across recompositions until the
        // controller changes, so the screen receives stable callbacks.
        val onBack = remember(nav) { { nav.popBackStackSafely() } }
        val onCategory = remember(nav) {
            { categoryId: Int, name: String ->
                nav.navigate(Screen.lawList(categoryId, name))
            }
        }
        LawCategoriesScreen(onBack, onCategory)
    }
}
