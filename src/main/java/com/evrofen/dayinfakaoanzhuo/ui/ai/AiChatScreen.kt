/*
 * Runs a one-question-one-answer chat on top of AiChatViewModel's state. The question being typed
 * is kept on the screen and survives recreation. Send hands the trimmed text to vm.send and clears
 * the field at once. Everything else comes from vm.state: the message list, the sending flag that
 * shows a typing row and locks input, the remaining-count label, and a one-shot error. The error
 * is shown in a snackbar and then handed back through consumeError. Two effects react to state
 * changes: one shows errors, and one keeps the list scrolled to its last row.
 */
package com.evrofen.dayinfakaoanzhuo.ui.ai

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.evrofen.dayinfakaoanzhuo.ui.components.DyTopBar
import com.evrofen.dayinfakaoanzhuo.ui.components.MarkdownText
import com.evrofen.dayinfakaoanzhuo.ui.theme.MutedInk
import com.evrofen.dayinfakaoanzhuo.ui.theme.brandGold

/** AI 简答：一问一答，顶部显示剩余提问次数。 */
@Composable
fun AiChatScreen(
    onBack: () -> Unit,
    vm: AiChatViewModel = hiltViewModel(),
) {
    // Collection pauses while the screen's lifecycle is below STARTED, and resumes with the latest
    // state.
    val state by vm.state.collectAsStateWithLifecycle()
    // rememberSaveable keeps a half-typed question across rotation and process recreation. Plain
    // remember would lose it.
    var input by rememberSaveable { mutableStateOf("") }
    val snack = remember { SnackbarHostState() }
    val listState = rememberLazyListState()
    // Each new error shows once, then is consumed.
    LaunchedEffect(state.error) {
        // showSnackbar suspends until the snackbar is dismissed, so the error is consumed only
        // after it has been seen. Clearing it sets state.error back to null, which restarts this
        // effect with nothing to show.
        state.error?.let { snack.showSnackbar(it); vm.consumeError() }
    }
    // The newest message (or the typing row) stays in view.
    LaunchedEffect(state.messages.size, state.sending) {
        // The hint row exists only when there are no messages, so once messages exist, list
        // indexes match message indexes. With 3 messages and sending true, last is 3, which is the
        // typing row. With 3 messages and not sending, last is 2.
        val last = state.messages.size + (if (state.sending) 1 else 0) - 1
        // Nothing is scrolled when there are no messages and nothing is being sent, because last
        // is -1.
        if (last >= 0) listState.animateScrollToItem(last)
    }
    Scaffold(
        topBar = { DyTopBar("AI 简答", onBack) },
        snackbarHost = { SnackbarHost(snack) },
    ) { inner ->
        Column(Modifier.padding(inner).fillMaxSize()) {
            // A null remaining count hides the line entirely, rather than showing a placeholder.
            state.remaining?.let {
                Text(
                    "剩余 $it 次",
                    color = MutedInk,
                    style = MaterialTheme.typography.labelMedium,
                    modifier = Modifier.padding(horizontal = 16.dp, vertical = 6.dp),
                )
            }
            // weight(1f) gives the list all the height left over, which keeps the input row pinned
            // at the bottom.
            LazyColumn(
                modifier = Modifier.weight(1f).fillMaxWidth(),
                state = listState,
                contentPadding = PaddingValues(16.dp),
                verticalArrangement = Arrangement.spacedBy(10.dp),
            ) {
                if (state.messages.isEmpty()) {
                    item {
                        Text(
                            "有什么考证与上岸的问题，直接问我吧",
                            color = MutedInk,
                            style = MaterialTheme.typography.bodyMedium,
                        )
                    }
                }
                // No keys are given, so items are tracked by position. That fits a list that only
                // grows at the end.
                items(state.messages) { m -> ChatBubble(m) }
                if (state.sending) {
                    item {
                        Row(verticalAlignment = Alignment.CenterVertically) {
                            CircularProgressIndicator(Modifier.size(16.dp), strokeWidth = 2.dp)
                            Spacer(Modifier.width(8.dp))
                            Text("AI 正在思考…", color = MutedInk, style = MaterialTheme.typography.labelMedium)
                        }
                    }
                }
            }
            Row(
                Modifier.fillMaxWidth().padding(horizontal = 12.dp, vertical = 8.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The field is disabled while a reply is pending, so a second question cannot be
                // typed mid-request.
                OutlinedTextField(
                    value = input,
                    onValueChange = { input = it },
                    modifier = Modifier.weight(1f),
                    placeholder = { Text("输入你的问题") },
                    enabled = !state.sending,
                    maxLines = 4,
                )
                // The button only enables when the text has non-whitespace content, so vm.send
                // never gets an empty string. The field clears before any reply arrives.
                TextButton(
                    onClick = { vm.send(input.trim()); input = "" },
                    enabled = !state.sending && input.isNotBlank(),
                ) { Text("发送") }
            }
        }
    }
}

/**
 * Any role other than "user" is drawn as the other side: left-aligned, on surfaceVariant, and
 * rendered as Markdown. Bubbles never grow past 300dp, whatever the screen width.
 */
@Composable
private fun ChatBubble(m: ChatMessage) {
    val mine = m.role == "user"
    Box(Modifier.fillMaxWidth(), contentAlignment = if (mine) Alignment.CenterEnd else Alignment.CenterStart) {
        Surface(
            shape = RoundedCornerShape(14.dp),
            color = if (mine) brandGold.copy(alpha = 0.18f) else MaterialTheme.colorScheme.surfaceVariant,
            modifier = Modifier.widthIn(max = 300.dp),
        ) {
            Box(Modifier.padding(12.dp)) {
                // The answer may carry Markdown; the question is shown as typed.
                if (mine) Text(m.content) else MarkdownText(m.content, color = Color.Unspecified)
            }
        }
    }
}
