/*
 * Empties Coil's memory and disk image caches for the given context, then shows a confirmation
 * snackbar.
 */
package com.evrofen.dayinfakaoanzhuo.ui.profile

import android.content.Context
import androidx.compose.material3.SnackbarHostState
import coil.Coil

internal class ClearCacheAction(
    private val snackbar: SnackbarHostState,
    private val context: Context
) {
    suspend operator fun invoke() {
        // The result of runCatching is ignored, so any exception is dropped and the snackbar still
        // appears.
        runCatching {
            val loader = Coil.imageLoader(context)
            loader.memoryCache?.clear()
            loader.diskCache?.clear()
        }
        snackbar.showSnackbar("缓存已清除")
    }
}
