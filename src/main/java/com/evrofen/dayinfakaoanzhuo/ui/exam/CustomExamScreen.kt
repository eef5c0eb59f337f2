/*
 * Lets the user set up a custom mock exam by picking a scope, a question source and a question
 * count, then opens practice with those choices. The three choices live in local saveable state.
 * Radio rows and filter chips change that state, and recomposition redraws which option is marked.
 * When the start button is clicked, it reads the current values, builds a route string with
 * Screen.mcqPractice and hands it to onNavigate. Section groups each block under a heading,
 * RadioRow draws one selectable option, and DyChapters supplies the scope options listed after
 * "全部".
 */
package com.evrofen.dayinfakaoanzhuo.ui.exam

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.FilterChip
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import com.evrofen.dayinfakaoanzhuo.ui.components.DyPrimaryButton
import com.evrofen.dayinfakaoanzhuo.ui.components.DyTopBar
import com.evrofen.dayinfakaoanzhuo.ui.navigation.Screen

/**
 * 自定义模考：选题范围 + 题源（随机/错题优先/收藏）+ 题量。
 * 点"开始模考"跳到 McqPractice 路由。
 */
@Composable
fun CustomExamScreen(
    onBack: () -> Unit,
    onNavigate: (String) -> Unit,
) {
    // Holds either "全部" or a chapter name, and that exact text goes into the route as the
    // category, for example "民法" when the 民法 row is picked.
    var category by rememberSaveable { mutableStateOf("全部") }
    // Stored codes "random", "wrongOnly" and "favoritedOnly" (the practice filters' codes) go into
    // the route as they are, not the on-screen labels. rememberSaveable keeps all three choices across configuration changes.
    var preference by rememberSaveable { mutableStateOf("random") }
    // Starts at 50, the first preset, so one chip is already marked on first display; this screen
    // can only set count to one of the preset values.
    var count by rememberSaveable { mutableStateOf(50) }

    Scaffold(
        topBar = { DyTopBar(title = "自定义模考", onBack = onBack) },
        content = { inner ->
            Column(
                Modifier.padding(inner).fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp),
                verticalArrangement = Arrangement.spacedBy(16.dp),
            ) {
                Section("范围") {
                    Column {
                        // A row is marked by plain string equality with category, so tapping a row
                        // both stores the name and moves the check mark on the next recomposition.
                        RadioRow("全部", category == "全部") { category = "全部" }
                        DyChapters.forEach { ch ->
                            RadioRow(ch.name, category == ch.name) { category = ch.name }
                        }
                    }
                }
                Section("题源") {
                    Column {
                        // Each label is matched against the stored code rather than its own text,
                        // so the label wording can change without touching the route.
                        RadioRow("随机", preference == "random") { preference = "random" }
                        RadioRow("错题优先", preference == "wrongOnly") { preference = "wrongOnly" }
                        RadioRow("收藏", preference == "favoritedOnly") { preference = "favoritedOnly" }
                    }
                }
                Section("题量") {
                    // Tapping "200 题" sets count to 200, and only the chip whose n equals count
                    // shows as selected.
                    val presets = listOf(50, 100, 200, 400)
                    LazyRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                        items(presets) { n ->
                            FilterChip(
                                selected = count == n,
                                onClick = { count = n },
                                label = { Text("$n 题") },
                            )
                        }
                    }
                }
                Spacer(Modifier.weight(1f))
                // The lambda reads category, preference and count when it is clicked, not when it
                // is composed, so the route always carries the latest selections.
                DyPrimaryButton(
                    text = "开始模考",
                    onClick = {
                        onNavigate(
                            Screen.mcqPractice(
                                category = category,
                                preference = preference,
                                count = count,
                            ),
                        )
                    },
                )
            }
        },
    )
}

/**
 * Renders the title in SemiBold titleMedium with an 8dp gap above the caller's content, which
 * keeps the three groups looking the same.
 */
@Composable
private fun Section(title: String, content: @Composable () -> Unit) {
    Column {
        Text(title, style = MaterialTheme.typography.titleMedium.copy(fontWeight = FontWeight.SemiBold))
        Spacer(Modifier.height(8.dp))
        content()
    }
}

/** A scope of the bank by name; the name is sent as the practice category. */
class DyChapter(val name: String)

/** The scopes offered besides "全部": the subjects of the objective bank. */
val DyChapters: List<DyChapter> = listOf(
    "刑法", "刑事诉讼法", "民法", "民事诉讼法", "行政法与行政诉讼法", "商经知", "三国法", "理论法",
).map(::DyChapter)

/** A radio button and its label; the whole row is tappable. */
@Composable
private fun RadioRow(label: String, selected: Boolean, onClick: () -> Unit) {
    /**
     * The same onClick is given to the Row and to the RadioButton, so tapping either the label or
     * the circle selects the option.
     */
    Row(Modifier.fillMaxWidth().clickable(onClick = onClick), verticalAlignment = Alignment.CenterVertically) {
        RadioButton(selected = selected, onClick = onClick)
        Text(label)
    }
}
