/*
 * Wraps the view model's saveNote as a (String) -> Unit function object.
 */
package com.evrofen.dayinfakaoanzhuo.ui.practice

internal class McqSaveNoteAction(private val vm: McqPracticeViewModel) : (kotlin.String) -> kotlin.Unit {
    override fun invoke(note: kotlin.String) {
        vm.saveNote(note)
    }
}
