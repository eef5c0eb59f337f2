/*
 * Click callback that passes its fixed index idx to onSelect.
 */
package com.evrofen.dayinfakaoanzhuo.ui.bookreader

private class SectionPillsSelectClick(
    private val onSelect: (Int) -> Unit,
    private val idx: Int,
) : () -> Unit {
    override fun invoke() = onSelect(idx)
}
