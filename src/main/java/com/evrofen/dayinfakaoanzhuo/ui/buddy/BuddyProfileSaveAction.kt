/*
 * Wraps a BuddyEditViewModel as a no-argument callback, and each invocation calls its save.
 */
package com.evrofen.dayinfakaoanzhuo.ui.buddy

internal class BuddyProfileSaveAction(private val viewModel: BuddyEditViewModel) : Function0<Unit> {
    public override fun invoke() {
        this.viewModel.save();
    }
}
