/*
 * Screen state for one study card; loading starts true so the first frame shows progress.
 */
package com.evrofen.dayinfakaoanzhuo.ui.study

import com.evrofen.dayinfakaoanzhuo.data.remote.dto.StudyCardDto

data class ChapterDetailState(
    val loading: Boolean = true,
    val card: StudyCardDto? = null,
    val completed: Boolean = false,
    val error: String? = null,
)
