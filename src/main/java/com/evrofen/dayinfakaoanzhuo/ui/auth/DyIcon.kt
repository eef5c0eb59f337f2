/*
 * Picks a small decorative form icon from a short name, at a given size.
 */
package com.evrofen.dayinfakaoanzhuo.ui.auth

import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Email
import androidx.compose.material.icons.rounded.Lock
import androidx.compose.material.icons.rounded.Shield
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

/** 表单前置小图标：按名称（"mail" / "shield" / "lock"）取图标，装饰用。 */
@Composable
fun DyIcon(name: String, size: Dp) {
    // Any name other than "mail" or "shield", including an unknown one, falls through to the lock
    // icon.
    val icon = when (name) {
        "mail" -> Icons.Rounded.Email
        "shield" -> Icons.Rounded.Shield
        else -> Icons.Rounded.Lock
    }
    // A null contentDescription leaves the icon out of accessibility announcements.
    Icon(icon, contentDescription = null, modifier = Modifier.size(size))
}
