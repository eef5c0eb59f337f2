/*
 * Lists the home screen's tabs in a fixed order, each pairing a Chinese display label with a
 * rounded Material icon.
 */
package com.evrofen.dayinfakaoanzhuo.ui.home

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.AutoAwesome
import androidx.compose.material.icons.rounded.Home
import androidx.compose.material.icons.rounded.Person
import androidx.compose.material.icons.rounded.School
import androidx.compose.material.icons.rounded.Subject
import androidx.compose.ui.graphics.vector.ImageVector

/**
 * Declaration order sets each entry's ordinal and the order in which the entries are listed.
 */
enum class Tab(
    val label: String,
    val icon: ImageVector,
) {
    Home("主页", Icons.Rounded.Home),
    Study("学习", Icons.Rounded.School),
    Quiz("题库", Icons.Rounded.Subject),
    Ai("问答", Icons.Rounded.AutoAwesome),
    Profile("档案", Icons.Rounded.Person)
}
