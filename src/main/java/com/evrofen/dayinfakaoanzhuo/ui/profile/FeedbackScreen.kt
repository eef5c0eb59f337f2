/*
 * Shows a feedback form whose required content and optional email are kept in saveable state, with
 * a snackbar host for results. Pressing submit sets sending, then on a coroutine of the
 * composition scope runs FeedbackSubmitAction with vm.userRepo, the snackbar state and the two
 * text states. A finally block clears sending whether that call returns or throws.
 */
package com.evrofen.dayinfakaoanzhuo.ui.profile

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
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
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.evrofen.dayinfakaoanzhuo.ui.components.DyPrimaryButton
import com.evrofen.dayinfakaoanzhuo.ui.components.DySurfaceCard
import com.evrofen.dayinfakaoanzhuo.ui.components.DyTopBar
import kotlinx.coroutines.launch

/** 意见反馈：内容必填，邮箱选填。 */
@Composable
fun FeedbackScreen(onBack: () -> Unit, vm: FeedbackVM = hiltViewModel()) {
    val snack = remember { SnackbarHostState() }
    val scope = rememberCoroutineScope()
    // rememberSaveable keeps the typed text across configuration changes; sending below uses plain
    // remember and starts false again after one.
    val content = rememberSaveable { mutableStateOf("") }
    val email = rememberSaveable { mutableStateOf("") }
    var sending by remember { mutableStateOf(false) }
    Scaffold(
        topBar = { DyTopBar("意见反馈", onBack) },
        snackbarHost = { SnackbarHost(snack) },
    ) { inner ->
        Column(
            Modifier.padding(inner).fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            DySurfaceCard {
                Text("题目有误、功能建议或使用中的问题，都可以告诉我们。", style = MaterialTheme.typography.bodyMedium)
            }
            // Content is cut to its first 2000 characters on each change; the field is at least
            // 180 dp tall and shows up to 12 lines before it scrolls inside.
            OutlinedTextField(
                value = content.value,
                onValueChange = { content.value = it.take(2000) },
                label = { Text("反馈内容") },
                modifier = Modifier.fillMaxWidth().heightIn(min = 180.dp),
                maxLines = 12,
            )
            // The email is only capped at 100 characters; nothing here checks its format.
            OutlinedTextField(
                value = email.value,
                onValueChange = { email.value = it.take(100) },
                label = { Text("联系邮箱（选填）") },
                modifier = Modifier.fillMaxWidth(),
                singleLine = true,
            )
            // Blank feedback is never sent: the button stays disabled until there is content.
            DyPrimaryButton(
                "提交反馈",
                enabled = content.value.isNotBlank(),
                loading = sending,
                onClick = {
                    sending = true
                    scope.launch {
                        // Setting sending before launch shows the loading state at once, and
                        // finally resets it even if the action throws or the scope is cancelled.
                        try { FeedbackSubmitAction(vm.userRepo, snack, content, email)() } finally { sending = false }
                    }
                },
            )
        }
    }
}
