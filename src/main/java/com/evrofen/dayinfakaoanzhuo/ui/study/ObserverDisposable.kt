package com.evrofen.dayinfakaoanzhuo.ui.study

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

/**
 * What: DisposableEffectResult that removes the registered [obs] from [lifecycleOwner]'s Lifecycle
 * when the enclosing Composition leaves.
 */
class ObserverDisposable(
    private val lifecycleOwner: LifecycleOwner,
    private val obs: LifecycleEventObserver,
) : DisposableEffectResult {
    override fun dispose() {
        // Must remove the same observer instance that was added. Any other instance would leave
        // the original registered.
        lifecycleOwner.lifecycle.removeObserver(obs)
    }
}
