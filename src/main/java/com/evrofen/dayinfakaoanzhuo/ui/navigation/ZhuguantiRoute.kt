/*
 * Shows the category list; choosing an entry pushes the route built by Screen.zhuguantiDetail with
 * that entry's id and name, which ZhuguantiDetailRoute later reads back.
 */
package com.evrofen.dayinfakaoanzhuo.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.evrofen.dayinfakaoanzhuo.ui.exam.ZhuguantiScreen

internal class ZhuguantiRoute(private val nav: NavHostController) {
    @Composable
    context(AnimatedContentScope)
    operator fun invoke(it: NavBackStackEntry) {
        // Opening a detail navigates without popping, so this list stays beneath it on the back
        // stack.
        ZhuguantiScreen(
            onBack = nav::popBackStackSafely,
            onOpen = { id, name ->
                nav.navigate(Screen.zhuguantiDetail(id, name))
            }
        )
    }
}
