/*
 * Shows a searchable list of laws from the view model's state and filters the rows on the device
 * as the user types. Each keystroke goes to vm.setQuery, and the field displays state.query back.
 * The body shows a spinner, an error with retry (vm.load), an empty message or a list of cards, in
 * that priority. Tapping a card passes that row's numeric id to onOpenLaw.
 */
package com.evrofen.dayinfakaoanzhuo.ui.law

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.evrofen.dayinfakaoanzhuo.ui.components.DyCard
import com.evrofen.dayinfakaoanzhuo.ui.components.DyColor
import com.evrofen.dayinfakaoanzhuo.ui.components.DyEmpty
import com.evrofen.dayinfakaoanzhuo.ui.components.DyError
import com.evrofen.dayinfakaoanzhuo.ui.components.DyLoading
import com.evrofen.dayinfakaoanzhuo.ui.components.DyTopBar

@Composable
fun LegalSearchScreen(onBack: () -> Unit, onOpenLaw: (Int) -> Unit, vm: LegalSearchVM = hiltViewModel()) {
    // Reading through `by` means every new state emission recomposes this screen with the latest
    // query, rows and flags.
    val state by vm.state.collectAsStateWithLifecycle()
    Scaffold(topBar = { DyTopBar("法律检索", onBack) }) { inner ->
        Column(Modifier.padding(inner).fillMaxSize()) {
            OutlinedTextField(
                value = state.query,
                onValueChange = vm::setQuery,
                modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp),
                placeholder = { Text("搜索法律") },
                leadingIcon = { Icon(Icons.Default.Search, contentDescription = null) },
                singleLine = true, shape = RoundedCornerShape(50),
            )
            // Match on the title (falling back to the name) or on the law's text
            val filtered = remember(state.all, state.query) {
                // The filter reruns only when the row list or query changes; a blank query such as
                // "  " keeps every row. Query "刑" keeps a row whose title lacks it if its content
                // contains it.
                if (state.query.isBlank()) state.all else state.all.filter {
                    // Only String values count here.
                    val t = (it["title"] as? String) ?: (it["name"] as? String) ?: ""
                    t.contains(state.query, ignoreCase = true) ||
                        (it["content"] as? String)?.contains(state.query, ignoreCase = true) == true
                }
            }
            when {
                // Checks run in order, so loading hides any error and an error hides the list.
                state.loading -> DyLoading()
                state.error != null -> DyError(state.error!!, onRetry = vm::load)
                // The message depends on the query: no laws loaded at all versus none matching.
                filtered.isEmpty() -> DyEmpty(if (state.query.isBlank()) "暂无法律" else "没有匹配项")
                else -> LazyColumn(contentPadding = PaddingValues(16.dp), verticalArrangement = Arrangement.spacedBy(10.dp)) {
                    items(filtered) { item ->
                        val id = (item["id"] as Number).toInt()
                        DyCard(Modifier.fillMaxWidth(), onClick = { onOpenLaw(id) }) {
                            // Unlike the filter, any title or name value is shown via toString,
                            // even a non-string one.
                            Text((item["title"] ?: item["name"] ?: "").toString(), fontWeight = FontWeight.Bold)
                            // The source line is drawn only when that key holds a non-null value.
                            item["source"]?.let { Text(it.toString(), color = DyColor.Subtext) }
                        }
                    }
                }
            }
        }
    }
}
