package com.evrofen.dayinfakaoanzhuo.ui.study

import java.time.LocalDate

/**
 * Date strip item click: invoke the parent's [onSelect] with the captured [date].
 */
internal class SelectDateAction(
    private val onSelect: (LocalDate) -> Unit,
    private val date: LocalDate,
) : () -> Unit {
    /**
     * Passes the date captured at construction, not the date selected when tapped.
     */
    override fun invoke() {
        onSelect(date)
    }
}
