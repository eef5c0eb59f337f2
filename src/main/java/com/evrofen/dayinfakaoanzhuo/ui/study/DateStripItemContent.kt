package com.evrofen.dayinfakaoanzhuo.ui.study

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.evrofen.dayinfakaoanzhuo.ui.theme.brandBlue
import com.evrofen.dayinfakaoanzhuo.ui.theme.brandGold
import java.time.LocalDate
import java.time.format.DateTimeFormatter

/**
 * What: `items` content lambda that renders one day card in the plan date strip. Captures the
 * [items] list, current [state], the [onSelect] callback, today's date [today] and the formatter
 * [weekFmt]. Idx→date via [items]; highlight if it is the selected date; label "今天" for [today];
 * tap → [onSelect].
 *
 * Given/When/Then:
 * - Given the [LazyItemScope] receiver, item index, and [state].
 * - When the date strip composes this item (Then) it derefs [items][index] and renders the day
 *   card; tapping the card passes that day to [onSelect].
 */
class DateStripItemContent(
    private val items: List<LocalDate>,
    private val state: StudyPlanState,
    private val onSelect: (LocalDate) -> Unit,
    private val today: LocalDate,
    private val weekFmt: DateTimeFormatter,
) {
    @Composable
    operator fun invoke(
        scope: LazyItemScope,
        index: Int,
    ) {
        // The index must lie within items or this throws IndexOutOfBoundsException.
        val d = items[index]
        // planByDate is looked up with ISO yyyy-MM-dd strings, so its keys must use that exact
        // form or no day shows tasks.
        val key = d.format(DateTimeFormatter.ISO_LOCAL_DATE)
        // LocalDate equality compares year, month and day, so any equal instance counts as
        // selected.
        val selected = d == state.selectedDate
        // A missing key and an empty list both mean no tasks.
        val hasTasks = !state.planByDate[key].isNullOrEmpty()
        // Clip runs before background so the fill follows the rounded corners. Padding comes after
        // clickable so the padded area is also tappable.
        Column(
            horizontalAlignment = Alignment.CenterHorizontally,
            modifier =
                Modifier
                    .clip(
                        RoundedCornerShape(12.dp),
                    ).background(
                        if (selected) {
                            brandBlue
                        } else {
                            MaterialTheme.colorScheme.surfaceVariant
                                .copy(alpha = 0.5f)
                        },
                    ).clickable(
                        onClick = remember(onSelect, d) { SelectDateAction(onSelect, d) },
                    ).padding(horizontal = 12.dp, vertical = 8.dp),
        ) {
            // For today the label replaces the weekday text, whether or not the day is selected.
            Text(
                if (d == today) "今天" else d.format(weekFmt),
                style = MaterialTheme.typography.labelSmall,
                color =
                    if (selected) {
                        Color.White
                    } else {
                        MaterialTheme.colorScheme.onSurfaceVariant
                    },
            )
            Spacer(Modifier.height(2.dp))
            Text(
                d.dayOfMonth.toString(),
                style = MaterialTheme.typography.titleMedium.copy(fontWeight = FontWeight.SemiBold),
                color =
                    if (selected) {
                        Color.White
                    } else {
                        MaterialTheme.colorScheme.onSurface
                    },
            )
            // Task indicator dot
            Box(
                Modifier
                    .padding(top = 3.dp)
                    .size(5.dp)
                    .clip(RoundedCornerShape(3.dp))
                    .background(
                        when {
                            // No tasks wins over selection, so a selected day without tasks shows
                            // no dot. The transparent box still takes its space, so all cards stay
                            // the same height.
                            !hasTasks -> Color.Transparent
                            selected -> Color.White
                            else -> brandGold
                        },
                    ),
            )
        }
    }
}
