/*
 * Shows the Q&A list, where back pops the stack and opening an item navigates to that item's
 * detail.
 */
package com.evrofen.dayinfakaoanzhuo.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.evrofen.dayinfakaoanzhuo.ui.ai.QaListScreen

@Composable
fun AnimatedContentScope.QaListRoute(
    entry: NavBackStackEntry,
    nav: NavHostController
) {
    QaListScreen(
        onBack = nav::popBackStackSafely,
        onOpen = { id -> nav.navigate(Screen.qaDetail(id)) }
    )
}
