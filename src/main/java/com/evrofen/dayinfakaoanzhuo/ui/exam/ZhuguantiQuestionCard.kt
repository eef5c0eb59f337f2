/*
 * Renders one subjective question inside DySurfaceCard: an optional title, the body, an optional
 * year and an optional reference answer, in that order. Each optional part is drawn only when its
 * value is non-null and non-blank. Its spacer sits inside the same check, so a missing part leaves
 * no gap.
 */
package com.evrofen.dayinfakaoanzhuo.ui.exam

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import com.evrofen.dayinfakaoanzhuo.data.remote.dto.ZhuguantiQuestionDto
import com.evrofen.dayinfakaoanzhuo.ui.components.DySurfaceCard

/** 主观题题目卡片（[ZhuguantiDetailScreen]、[RealExamYearDetailScreen] 列表的每一项）：标题、题干、年份、参考答案。 */
@Composable
fun ZhuguantiQuestionCard(q: ZhuguantiQuestionDto) {
    DySurfaceCard {
        // When a title is shown, a 6dp gap separates it from the body.
        if (!q.question_title.isNullOrBlank()) {
            Text(
                q.question_title,
                style = MaterialTheme.typography.titleSmall
            )
            Spacer(Modifier.height(6.dp))
        }
        // The body always renders, and a null body shows as empty text.
        Text(
            q.question_body.orEmpty(),
            style = MaterialTheme.typography.bodyMedium
        )
        q.year?.let { y ->
            if (y.isNotBlank()) {
                Spacer(Modifier.height(4.dp))
                // The year uses the muted onSurfaceVariant colour, the same as the answer text.
                Text(
                    y,
                    style = MaterialTheme.typography.labelSmall,
                    color =
                        MaterialTheme.colorScheme.onSurfaceVariant
                )
            }
        }
        // The answer adds an 8dp gap, a bold heading and muted text, all shown or none.
        q.reference_answer?.let { ans ->
            if (ans.isNotBlank()) {
                Spacer(Modifier.height(8.dp))
                Text(
                    "参考答案",
                    style =
                        MaterialTheme.typography.labelMedium.copy(
                            fontWeight = FontWeight.SemiBold
                        )
                )
                Text(
                    ans,
                    style = MaterialTheme.typography.bodySmall,
                    color =
                        MaterialTheme.colorScheme.onSurfaceVariant
                )
            }
        }
    }
}
