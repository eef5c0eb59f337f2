/*
 * Renders one entry of a subject list. A SubjectItemContent built from the list and a navigation
 * callback is invoked once per lazy-list index. It looks up that subject, keeps a remembered click
 * handler, and passes both to SubjectRow, which draws a bordered card with the name and an
 * optional category pill.
 */
package com.evrofen.dayinfakaoanzhuo.ui.study

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import com.evrofen.dayinfakaoanzhuo.data.remote.dto.SubjectDto
import com.evrofen.dayinfakaoanzhuo.ui.components.Pill
import com.evrofen.dayinfakaoanzhuo.ui.theme.brandBlue
import com.evrofen.dayinfakaoanzhuo.ui.theme.divider

/**
 * The operator invoke lets an instance be called like a function with a scope and an index, so one
 * object serves every row.
 */
class SubjectItemContent(
    private val items: List<SubjectDto>,
    private val onNavigate: (String) -> Unit
) {
    @Composable
    operator fun invoke(
        scope: LazyItemScope,
        index: Int,
    ) {
        // The index must lie in 0 until items.size, or the list lookup throws.
        val subject = items[index]
        // The click handler is rebuilt only when the callback or the subject changes
        val onClick = remember(onNavigate, subject) {
            SubjectCardClick(onNavigate, subject)
        }
        SubjectRow(subject, onClick)
    }
}

/** One subject card; clickable follows fillMaxSize, so taps anywhere on the card open the subject. */
@Composable
internal fun SubjectRow(subject: SubjectDto, onClick: () -> Unit) {
    Surface(
        modifier = Modifier.padding(horizontal = 16.dp).fillMaxSize().clickable(onClick = onClick),
        shape = RoundedCornerShape(14.dp),
        color = MaterialTheme.colorScheme.surface,
        border = BorderStroke(0.8.dp, divider),
    ) {
        Row(Modifier.padding(horizontal = 16.dp, vertical = 14.dp), verticalAlignment = Alignment.CenterVertically) {
            Text(
                subject.name,
                modifier = Modifier.weight(1f),
                style = MaterialTheme.typography.titleMedium.copy(fontWeight = FontWeight.SemiBold),
            )
            // A null, empty or whitespace-only category such as "  " adds neither spacer nor pill.
            subject.category?.takeIf { it.isNotBlank() }?.let {
                Spacer(Modifier.width(8.dp))
                Pill(it, brandBlue)
            }
        }
    }
}
