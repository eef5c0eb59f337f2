package com.evrofen.dayinfakaoanzhuo.ui.auth

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.LockReset
import androidx.compose.material.icons.rounded.Sms
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

/**
 * Composable lambdas of the register screen, kept as singletons so they are not recreated.
 */
object `ComposableSingletons$RegisterScreenKt` {

    /**
     * Lambda #1, cached to avoid recreation
     */
    @Suppress("ktlint")
    internal val lambda_1 = registerScreenLambda1

    /**
     * Lambda #2, cached to avoid recreation
     */
    @Suppress("ktlint")
    internal val lambda_2 = registerScreenLambda2

    /**
     * Lambda #3 (lock reset icon) cached
     */
    @Suppress("ktlint")
    internal val lambda_3 = @Composable {
        // A null contentDescription marks this icon as decorative, so screen readers skip it. Give
        // it a description if it ever carries meaning on its own.
        Icon(
            Icons.Rounded.LockReset,
            contentDescription = null
        )
    }

    /**
     * Lambda #4 (SMS icon) cached
     */
    @Suppress("ktlint")
    internal val lambda_4 = @Composable {
        // Decorative like the lock reset icon. No tint is passed, so it takes the surrounding
        // LocalContentColor.
        Icon(
            Icons.Rounded.Sms,
            contentDescription = null
        )
    }
}
