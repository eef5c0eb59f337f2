/*
 * Shows the error string it was built with in the snackbar host, suspending until that snackbar is
 * dismissed.
 */
package com.evrofen.dayinfakaoanzhuo.ui.profile

import androidx.compose.material3.SnackbarHostState

internal class ShowErrorSnackbarAction(
    private val snackbar: SnackbarHostState,
    private val err: String
) {
    suspend operator fun invoke() {
        snackbar.showSnackbar(err)
    }
}
