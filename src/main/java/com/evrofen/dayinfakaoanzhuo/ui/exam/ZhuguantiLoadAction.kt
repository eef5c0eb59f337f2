/*
 * Wraps a view model so invoking it calls load on that same instance.
 */
package com.evrofen.dayinfakaoanzhuo.ui.exam

/**
 * [ZhuguantiScreen] 中对
 * [ZhuguantiViewModel.load] 的函数引用。
 */
private class ZhuguantiLoadAction(
    private val receiver: ZhuguantiViewModel
) : () -> Unit {
    override fun invoke() {
        receiver.load()
    }
}
