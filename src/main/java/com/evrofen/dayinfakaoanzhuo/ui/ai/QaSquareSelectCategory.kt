/*
 * Callback that selects its fixed category on the view model when invoked.
 */
package com.evrofen.dayinfakaoanzhuo.ui.ai

internal class QaSquareSelectCategory(
    private val vm: QaSquareViewModel,
    private val c: String,
) : () -> Unit {
    override fun invoke() { vm.selectCategory(c) }
}
