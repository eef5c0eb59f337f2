/*
 * Wraps the view model's submit call as a () -> Unit value.
 */
package com.evrofen.dayinfakaoanzhuo.ui.practice

internal class McqPracticeSubmitAction(private val vm: McqPracticeViewModel) : () -> kotlin.Unit {
    override fun invoke() {
        vm.submit()
    }
}
