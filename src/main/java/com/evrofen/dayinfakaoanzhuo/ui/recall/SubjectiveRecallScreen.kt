/*
 * Lets the user write down a remembered exam question, pick one of seven fixed subject categories
 * and submit both through the view model. The draft text and chosen category live in saveable
 * local state. Submission progress and result messages come from the view model's state. Each new
 * message is shown as a snackbar and then acknowledged back to the view model, and the draft is
 * cleared when the state reports success.
 */
package com.evrofen.dayinfakaoanzhuo.ui.recall

import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.evrofen.dayinfakaoanzhuo.ui.components.DyChip
import com.evrofen.dayinfakaoanzhuo.ui.components.DyPrimaryButton
import com.evrofen.dayinfakaoanzhuo.ui.components.DySurfaceCard
import com.evrofen.dayinfakaoanzhuo.ui.components.DyTopBar
import kotlin.text.take

@Composable
fun SubjectiveRecallScreen(
    onBack: () -> Unit,
    vm: SubjectiveRecallVM = hiltViewModel(),
) {
    // Collected with lifecycle awareness, so state updates are not collected while the screen is
    // below the started state.
    val s by vm.state.collectAsStateWithLifecycle()
    // Saveable, so a half-typed question survives rotation and process recreation.
    var content by rememberSaveable { mutableStateOf("") }
    // Starts on the first chip label, so one chip is selected before the user touches any.
    var category by rememberSaveable { mutableStateOf("刑法") }
    val snack = remember { SnackbarHostState() }
    // Keyed on the message, so the effect restarts only when the message value changes.
    // showSnackbar suspends until the snackbar is dismissed, so consuming the message and clearing
    // the draft happen only afterwards.
    LaunchedEffect(s.message) {
        s.message?.let {
            snack.showSnackbar(it); vm.consumeMessage()
            // Only a successful submission empties the field, and a failure keeps the text for
            // another try.
            if (s.success) content = ""
        }
    }
    Scaffold(
        topBar = { DyTopBar("真题回忆", onBack = onBack) },
        snackbarHost = { SnackbarHost(snack) },
    ) { inner ->
        Column(
            Modifier
                .padding(inner)
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            DySurfaceCard {
                Text(
                    "你回忆的真题经后台审核后会优先进入练习与押题题库。提交时无需选择试卷——系统会按科目归类，凡审核通过、含真题回忆标识的题目，对所有用户可见。",
                    style = MaterialTheme.typography.bodyMedium,
                )
            }
            Text("题目类别")
            Row(
                Modifier.horizontalScroll(rememberScrollState()),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.Top,
            ) {
                listOf("刑法", "刑诉", "民法", "民诉", "行政", "商经", "三国").forEach { item ->
                    DyChip(item, category == item, { category = item })
                }
            }
            OutlinedTextField(
                value = content,
                onValueChange = { content = it.take(4000) },
                label = { Text("题目内容") },
                modifier = Modifier
                    .fillMaxWidth()
                    .heightIn(min = 220.dp),
                maxLines = 16,
            )
            // Sends the current category and draft as they are, and the button shows loading while
            // the view model reports a submission in progress.
            DyPrimaryButton("提交回忆", onClick = { vm.submit(category, content) }, loading = s.submitting)
        }
    }
}
