/*
 * Shows one stored question-and-answer record by id: the screen asks QaDetailViewModel to load
 * that id, then redraws from the view model's state flow, collected only while the lifecycle is at
 * least started. The branches are checked in a fixed order, so loading wins over error and error
 * wins over content. Content shows the question in a tinted box and the answer in a card, both
 * selectable, then the creation time when present.
 */
package com.evrofen.dayinfakaoanzhuo.ui.ai

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.selection.SelectionContainer
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.evrofen.dayinfakaoanzhuo.ui.components.DyError
import com.evrofen.dayinfakaoanzhuo.ui.components.DyLoading
import com.evrofen.dayinfakaoanzhuo.ui.components.DySurfaceCard
import com.evrofen.dayinfakaoanzhuo.ui.components.DyTopBar
import com.evrofen.dayinfakaoanzhuo.ui.theme.BrandBlue

@Composable
fun QaDetailScreen(
    id: Int,
    onBack: () -> Unit,
    model: QaDetailViewModel = hiltViewModel(),
) {
    // Keyed on id, so loading reruns only when id changes, not on every recomposition, and a new
    // id cancels the previous effect.
    LaunchedEffect(id) { model.load(id) }
    val state by model.state.collectAsStateWithLifecycle()
    Scaffold(topBar = { DyTopBar(title = "对话详情", onBack = onBack) }) { inner ->
        val item = state.item
        when {
            state.loading -> DyLoading(Modifier.padding(inner))
            // The retry action reloads the same id.
            state.error != null -> DyError(state.error!!, modifier = Modifier.padding(inner)) { model.load(id) }
            else -> {
                // Scaffold padding is applied before scrolling so the top bar never covers
                // content, while the 16dp padding comes after and scrolls along with it.
                Column(
                    modifier = Modifier.padding(inner).fillMaxSize()
                        .verticalScroll(rememberScrollState())
                        .padding(16.dp),
                    verticalArrangement = Arrangement.spacedBy(12.dp),
                ) {
                    Surface(
                        shape = RoundedCornerShape(16.dp),
                        color = BrandBlue.copy(alpha = 0.08f),
                        modifier = Modifier.fillMaxWidth(),
                    ) {
                        SelectionContainer {
                            Text(
                                item?.user_question.orEmpty(),
                                Modifier.padding(14.dp),
                            )
                        }
                    }
                    DySurfaceCard {
                        SelectionContainer {
                            Text(
                                item?.gpt_answer.orEmpty(),
                                color = MaterialTheme.colorScheme.onSurface,
                            )
                        }
                    }
                    // Missing or blank timestamps show nothing; otherwise take(19) keeps only the
                    // date and seconds part of an ISO-style value, dropping fractions and zone,
                    // and each T becomes a space.
                    item?.created_at?.takeIf { it.isNotBlank() }?.let { c ->
                        Text(
                            c.take(19).replace("T", " "),
                            style = MaterialTheme.typography.labelSmall,
                            color = MaterialTheme.colorScheme.onSurfaceVariant,
                        )
                    }
                }
            }
        }
    }
}
