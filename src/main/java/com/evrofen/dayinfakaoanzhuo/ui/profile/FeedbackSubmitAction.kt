/*
 * Sends the feedback content and optional email as user feedback through
 * UserRepository.submitFeedback, then shows the outcome in a snackbar.
 */
package com.evrofen.dayinfakaoanzhuo.ui.profile

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState
import com.evrofen.dayinfakaoanzhuo.core.DyResult
import com.evrofen.dayinfakaoanzhuo.data.repository.UserRepository

internal class FeedbackSubmitAction(
    private val repo: UserRepository,
    private val snackbar: SnackbarHostState,
    private val content: MutableState<String>,
    private val email: MutableState<String>
) {
    suspend operator fun invoke() {
        // A blank email becomes null. An error shows its message, and other results are ignored.
        when (
            val r = repo.submitFeedback(
                title = "用户反馈",
                content = content.value,
                contact = email.value.takeIf { it.isNotBlank() }
            )
        ) {
            is DyResult.Success -> {
                snackbar.showSnackbar("已收到，谢谢反馈")
                // Clearing happens only on success and after the snackbar returns; the email is
                // kept.
                content.value = ""
            }
            is DyResult.Error -> snackbar.showSnackbar(r.message)
            else -> Unit
        }
    }
}
