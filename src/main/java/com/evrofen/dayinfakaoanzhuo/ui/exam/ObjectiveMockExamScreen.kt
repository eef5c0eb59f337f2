/*
 * Lets the user pick a paper and a question count, then starts a random objective-question round.
 * Both choices live in saveable state and are changed by chips. The start button builds the route
 * with Screen.mcqPractice and passes it to onStartSession, so the caller does the navigation. The
 * paper label itself is sent as the category.
 */
package com.evrofen.dayinfakaoanzhuo.ui.exam

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.evrofen.dayinfakaoanzhuo.ui.components.DyChip
import com.evrofen.dayinfakaoanzhuo.ui.components.DyPrimaryButton
import com.evrofen.dayinfakaoanzhuo.ui.components.DySurfaceCard
import com.evrofen.dayinfakaoanzhuo.ui.components.DyTopBar
import com.evrofen.dayinfakaoanzhuo.ui.navigation.Screen

/**
 * 客观题模考：选试卷（卷一 / 卷二 / 全部）与题量，随机抽题后进入做题。
 * The paper name is sent as the practice category; the session itself is an MCQ round.
 */
@Composable
fun ObjectiveMockExamScreen(onBack: () -> Unit, onStartSession: (String) -> Unit) {
    // rememberSaveable keeps the choice across configuration changes. The default is 卷一.
    var paper by rememberSaveable { mutableStateOf("卷一") }
    // Only 50 or 100 can be chosen through the chips below; 50 is the default.
    var count by rememberSaveable { mutableStateOf(50) }
    Scaffold(topBar = { DyTopBar("客观题模考", onBack) }) { inner ->
        Column(
            Modifier.padding(inner).fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(14.dp),
        ) {
            DySurfaceCard {
                Text(
                    "从所选试卷的科目中随机抽题，一次做完，交卷后看本轮正确率；做错的题会进入错题本。",
                    style = MaterialTheme.typography.bodyMedium,
                )
            }
            Text("试卷", style = MaterialTheme.typography.titleSmall)
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                // A chip is selected when its label equals paper. The label string, including
                // "全部", is exactly what gets sent as the category.
                listOf("卷一", "卷二", "全部").forEach { p -> DyChip(p, paper == p) { paper = p } }
            }
            Text("题量", style = MaterialTheme.typography.titleSmall)
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                // The label reads, for example, "100 题", and tapping that chip sets count to 100.
                listOf(50, 100).forEach { n -> DyChip("$n 题", count == n) { count = n } }
            }
            // The values are read at tap time. For example, choosing 卷二 and 100 sends category 卷二,
            // preference random and count 100 to mcqPractice.
            DyPrimaryButton(text = "开始模考", onClick = {
                onStartSession(Screen.mcqPractice(category = paper, preference = "random", count = count))
            })
        }
    }
}
