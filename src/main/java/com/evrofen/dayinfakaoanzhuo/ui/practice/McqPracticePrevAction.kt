/*
 * Exposes the view model's prev as a () -> Unit value.
 */
package com.evrofen.dayinfakaoanzhuo.ui.practice

/** 上一题。 */
internal class McqPracticePrevAction(private val vm: McqPracticeViewModel) : () -> kotlin.Unit {
    override fun invoke() = vm.prev()
}
