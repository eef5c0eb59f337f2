/*
 * Lists the subjects held in HomeViewModel's state as book cards. Tapping a card passes its id,
 * name and category on to the study-card screen. A loading or error page is shown only while no
 * subjects are present. Once subjects exist, they stay visible through later refreshes and errors.
 */
package com.evrofen.dayinfakaoanzhuo.ui.books

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.evrofen.dayinfakaoanzhuo.data.remote.dto.SubjectDto
import com.evrofen.dayinfakaoanzhuo.ui.components.DyCover
import com.evrofen.dayinfakaoanzhuo.ui.components.DyEmpty
import com.evrofen.dayinfakaoanzhuo.ui.components.DyError
import com.evrofen.dayinfakaoanzhuo.ui.components.DyLoading
import com.evrofen.dayinfakaoanzhuo.ui.components.DyStatusChip
import com.evrofen.dayinfakaoanzhuo.ui.components.DyTopBar
import com.evrofen.dayinfakaoanzhuo.ui.home.HomeViewModel

/**
 * 教材：按科目列出，点开进入该科目的学习卡片。科目来自 HomeViewModel（api/subjects）。
 */
@Composable
fun BooksScreen(
    onBack: () -> Unit,
    onStudyCards: (bankId: Int, bankName: String, bankCategory: String) -> Unit,
    vm: HomeViewModel = hiltViewModel(),
) {
    val s by vm.state.collectAsStateWithLifecycle()
    Scaffold(topBar = { DyTopBar("教材", onBack) }) { inner ->
        when {
            // The spinner is shown only when nothing is loaded yet, so a refresh never blanks a
            // filled list.
            s.loading && s.subjects.isEmpty() -> DyLoading(Modifier.padding(inner))
            // s is a delegated property, so no smart cast is possible. The null check in this same
            // condition is what backs the !!. Retry calls vm.refresh.
            s.subjects.isEmpty() && s.error != null -> DyError(s.error!!, Modifier.padding(inner)) { vm.refresh() }
            // Reaching this branch means loading finished without error and returned zero
            // subjects.
            s.subjects.isEmpty() -> DyEmpty("暂无教材")
            else -> LazyColumn(
                Modifier.padding(inner).fillMaxSize(),
                contentPadding = PaddingValues(16.dp),
                verticalArrangement = Arrangement.spacedBy(10.dp),
            ) {
                // Keys are subject ids, and Compose rejects duplicate keys in one list. Each row's
                // builder gets the full list and the callback, then is called with the scope and
                // the index.
                items(s.subjects.size, key = { s.subjects[it].id }) { BooksSubjectItemContent(s.subjects, onStudyCards)(this, it) }
            }
        }
    }
}

/** One subject's card: a book cover, the name and its paper (卷一 / 卷二). */
@Composable
internal fun BooksSubjectCardContent(subject: SubjectDto) {
    // Cover, name and chip sit in one row. The name takes the free width, so the chip stays
    // right-aligned.
    Row(verticalAlignment = Alignment.CenterVertically) {
        DyCover(emoji = "📘", bgLight = 0xFFE8EEF9, bgDark = 0xFF1B2A44, modifier = Modifier.size(48.dp))
        Spacer(Modifier.width(12.dp))
        Text(subject.name, style = MaterialTheme.typography.titleMedium, modifier = Modifier.weight(1f))
        DyStatusChip(subject.category)
    }
}
