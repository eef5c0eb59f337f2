/*
 * Adapts the view model's submit call into a plain () -> Unit callback.
 */
package com.evrofen.dayinfakaoanzhuo.ui.study

internal class QuestionnaireSubmitReference(
    private val receiver: QuestionnaireVM,
) : () -> Unit {
    override fun invoke() {
        receiver.submit()
    }
}
