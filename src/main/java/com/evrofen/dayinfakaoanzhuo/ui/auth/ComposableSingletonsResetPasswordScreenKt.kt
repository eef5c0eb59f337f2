package com.evrofen.dayinfakaoanzhuo.ui.auth

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Email
import androidx.compose.material.icons.rounded.Lock
import androidx.compose.material.icons.rounded.LockReset
import androidx.compose.material.icons.rounded.Sms
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

/**
 * Composable lambdas of the reset password screen, kept as singletons so they are not recreated.
 */
object `ComposableSingletons$ResetPasswordScreenKt` {

    /**
     * Lambda #1 (e-mail icon) cached
     */
    @Suppress("ktlint")
    internal val lambda_1 = @Composable {
        // A null contentDescription makes this icon decorative, so screen readers announce nothing
        // for it. It must not be the only thing that conveys meaning.
        Icon(
            Icons.Rounded.Email,
            contentDescription = null
        )
    }

    /**
     * Lambda #2 (SMS icon) cached
     */
    @Suppress("ktlint")
    internal val lambda_2 = @Composable {
        // Decorative like the e-mail icon. With no tint, it follows the surrounding
        // LocalContentColor.
        Icon(
            Icons.Rounded.Sms,
            contentDescription = null
        )
    }

    /**
     * Lambda #3 (lock icon) cached
     */
    @Suppress("ktlint")
    internal val lambda_3 = @Composable {
        // Also decorative and untinted, so screen readers skip it and its colour follows its
        // container.
        Icon(
            Icons.Rounded.Lock,
            contentDescription = null
        )
    }

    /**
     * Lambda #4 (lock reset icon) cached
     */
    @Suppress("ktlint")
    internal val lambda_4 = @Composable {
        // Same decorative rule as the icons above.
        Icon(
            Icons.Rounded.LockReset,
            contentDescription = null
        )
    }
}
