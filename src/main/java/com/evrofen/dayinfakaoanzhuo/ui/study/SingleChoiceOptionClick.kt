/*
 * Binds one option to onSelect, giving a no-argument click handler that reports that option.
 */
package com.evrofen.dayinfakaoanzhuo.ui.study

internal class SingleChoiceOptionClick(
    private val onSelect: (String) -> Unit,
    private val opt: String,
) : () -> Unit {
    override fun invoke() {
        onSelect(opt)
    }
}
