/*
 * Exposes the view model's next as a () -> Unit value.
 */
package com.evrofen.dayinfakaoanzhuo.ui.practice

/** 下一题。 */
internal class McqPracticeNextAction(private val vm: McqPracticeViewModel) : () -> kotlin.Unit {
    override fun invoke() = vm.next()
}
