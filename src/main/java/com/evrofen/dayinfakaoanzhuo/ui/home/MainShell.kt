/*
 * Hosts the main five-tab frame. A saveable selected tab drives both the bottom bar and the
 * content. The bar gets one item per Tab entry, and tapping an item replaces the tab. The content
 * area composes only the selected tab's screen, passing it the Scaffold padding and the shared
 * navigation callbacks.
 */
package com.evrofen.dayinfakaoanzhuo.ui.home

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.NavigationBar
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import com.evrofen.dayinfakaoanzhuo.ui.ai.AiHomeScreen
import com.evrofen.dayinfakaoanzhuo.ui.profile.ProfileScreen
import com.evrofen.dayinfakaoanzhuo.ui.quiz.QuizHomeScreen
import com.evrofen.dayinfakaoanzhuo.ui.study.StudyHomeScreen

/** 主框架：底部五个 Tab（主页/学习/题库/问答/档案），内容为所选 Tab 的页面。 */
@Composable
fun MainShell(onNavigate: (String) -> Unit, onLogout: () -> Unit) {
    // Saved across configuration changes and the trip to another route and back.
    var tab by rememberSaveable { mutableStateOf(Tab.Home) }
    Scaffold(
        bottomBar = {
            NavigationBar {
                // Bar items follow the declaration order of Tab.entries.
                Tab.entries.forEach { t ->
                    NavigationBarItem(
                        selected = t == tab,
                        onClick = { tab = t },
                        icon = { Icon(t.icon, contentDescription = null) },
                        label = { Text(t.label) },
                    )
                }
            }
        },
    ) { inner ->
        val modifier = Modifier.padding(inner)
        // Screens that are not selected leave composition, so their plain remember state is
        // dropped when the tab changes.
        when (tab) {
            Tab.Home -> HomeScreen(modifier, onNavigate)
            Tab.Study -> StudyHomeScreen(modifier, onNavigate)
            Tab.Quiz -> QuizHomeScreen(modifier, onNavigate)
            Tab.Ai -> AiHomeScreen(modifier, onNavigate)
            // Only the profile tab receives onLogout.
            Tab.Profile -> ProfileScreen(modifier, onNavigate, onLogout)
        }
    }
}
