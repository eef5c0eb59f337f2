/*
 * Two Compose screens for subjective questions: a category list and one category's question list.
 * Each collects its view model's state flow with lifecycle awareness and shows loading, error,
 * empty or list content from it. The list screen passes the tapped category's id and name out
 * through onOpen, and the detail screen loads questions for that id and uses the name as its
 * title. Navigation is left to the caller's lambdas.
 */
package com.evrofen.dayinfakaoanzhuo.ui.exam

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.evrofen.dayinfakaoanzhuo.ui.components.DyEmpty
import com.evrofen.dayinfakaoanzhuo.ui.components.DyError
import com.evrofen.dayinfakaoanzhuo.ui.components.DyListItem
import com.evrofen.dayinfakaoanzhuo.ui.components.DyLoading
import com.evrofen.dayinfakaoanzhuo.ui.components.DyPrimaryButton
import com.evrofen.dayinfakaoanzhuo.ui.components.DyTopBar

@Composable
fun ZhuguantiScreen(
    onBack: () -> Unit,
    onOpen: (categoryId: Int, name: String) -> Unit,
    model: ZhuguantiViewModel = hiltViewModel(),
) {
    val state by model.state.collectAsStateWithLifecycle()
    Scaffold(topBar = { DyTopBar("主观题", onBack) }) { inner ->
        when {
            // Branches are checked in order, so loading hides any error or data, and the empty
            // message shows only when loading is done and there is no error.
            state.loading -> DyLoading()
            // The !! is needed because a delegated property cannot be smart-cast after the null
            // check.
            state.error != null -> DyError(state.error!!, onRetry = { model.load() })
            state.categories.isEmpty() -> DyEmpty("暂无分类")
            else -> LazyColumn(
                modifier = Modifier.padding(inner).fillMaxSize(),
                contentPadding = PaddingValues(16.dp),
                verticalArrangement = Arrangement.spacedBy(10.dp),
            ) {
                // Keying by id keeps item identity across list changes; duplicate ids make the
                // lazy list throw.
                items(state.categories, key = { it.id }) { c ->
                    DyListItem(title = c.name.orEmpty(), onClick = { onOpen(c.id, c.name.orEmpty()) })
                }
            }
        }
    }
}

@Composable
fun ZhuguantiDetailScreen(
    categoryId: Int,
    name: String,
    onBack: () -> Unit,
    onStartPractice: () -> Unit,
    model: ZhuguantiDetailViewModel = hiltViewModel(),
) {
    val state by model.state.collectAsStateWithLifecycle()
    // Loads on first composition and again only when categoryId changes, not on every
    // recomposition.
    LaunchedEffect(categoryId) { model.load(categoryId) }

    Scaffold(topBar = { DyTopBar(name, onBack) }) { inner ->
        Column(modifier = Modifier.padding(inner).fillMaxSize()) {
            Row(modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp)) {
                // The button sits outside the state switch, so it stays usable while loading, on
                // error or with no questions.
                DyPrimaryButton(
                    text = "开始本类别练习",
                    onClick = onStartPractice,
                )
            }
            when {
                state.loading -> DyLoading()
                state.error != null -> DyError(state.error!!, onRetry = { model.load(categoryId) })
                state.questions.isEmpty() -> DyEmpty("暂无题目")
                else -> LazyColumn(
                    contentPadding = PaddingValues(16.dp),
                    verticalArrangement = Arrangement.spacedBy(10.dp),
                ) {
                    items(state.questions, key = { it.id }) { q ->
                        ZhuguantiQuestionCard(q)
                    }
                }
            }
        }
    }
}
