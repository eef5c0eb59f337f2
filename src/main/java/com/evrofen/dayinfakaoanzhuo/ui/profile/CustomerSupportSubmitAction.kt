/*
 * Sends the support text and optional contact through UserRepository.submitFeedback under a fixed
 * title, then reports the result in a snackbar.
 */
package com.evrofen.dayinfakaoanzhuo.ui.profile

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState
import com.evrofen.dayinfakaoanzhuo.core.DyResult
import com.evrofen.dayinfakaoanzhuo.data.repository.UserRepository

internal class CustomerSupportSubmitAction(
    private val repo: UserRepository,
    private val snackbar: SnackbarHostState,
    private val ticket: MutableState<String>,
    private val contact: MutableState<String>
) {
    suspend operator fun invoke() {
        // A blank contact is sent as null. An error shows its message, and any other result shows
        // nothing.
        when (
            val r = repo.submitFeedback(
                title = "客服工单",
                content = ticket.value,
                contact = contact.value.takeIf { it.isNotBlank() }
            )
        ) {
            is DyResult.Success -> {
                snackbar.showSnackbar("已提交，客服会尽快联系你")
                // Only the ticket text is cleared, after the snackbar returns, so the contact
                // stays filled in.
                ticket.value = ""
            }
            is DyResult.Error -> snackbar.showSnackbar(r.message)
            else -> Unit
        }
    }
}
