/*
 * Callback object that asks the view model to load when invoked.
 */
package com.evrofen.dayinfakaoanzhuo.ui.ai

internal class QaSquareLoadAction(private val vm: QaSquareViewModel) : () -> Unit {
    override fun invoke() { vm.load() }
}
