/*
 * Keeps the owner and the observer together, so cleanup detaches exactly the observer that was
 * registered.
 */
package com.evrofen.dayinfakaoanzhuo.ui.bookreader

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

// Removes the lifecycle observer when the effect leaves composition.
private class ObserverDisposable(
    private val lifecycleOwner: LifecycleOwner,
    private val observer: LifecycleEventObserver,
) : DisposableEffectResult {
    override fun dispose() = lifecycleOwner.lifecycle.removeObserver(observer)
}
