/*
 * A no-argument function object that forwards to the view model's next.
 */
package com.evrofen.dayinfakaoanzhuo.ui.practice

internal class McqPracticeFooterNextAction(private val vm: McqPracticeViewModel) : () -> kotlin.Unit {
    override fun invoke() = vm.next()
}
