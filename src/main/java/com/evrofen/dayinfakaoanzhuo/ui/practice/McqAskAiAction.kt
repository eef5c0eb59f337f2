/*
 * Wraps the view model's askAi as a (String) -> Unit function object.
 */
package com.evrofen.dayinfakaoanzhuo.ui.practice

internal class McqAskAiAction(private val vm: McqPracticeViewModel) : (kotlin.String) -> kotlin.Unit {
    override fun invoke(question: kotlin.String) {
        vm.askAi(question)
    }
}
