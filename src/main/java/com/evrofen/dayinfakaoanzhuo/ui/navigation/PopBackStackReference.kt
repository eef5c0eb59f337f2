/*
 * Builds a back callback that calls popBackStackSafely on the given controller.
 */
package com.evrofen.dayinfakaoanzhuo.ui.navigation

import androidx.navigation.NavHostController

internal fun popBackStackReference(controller: NavHostController): () -> Unit = controller::popBackStackSafely
