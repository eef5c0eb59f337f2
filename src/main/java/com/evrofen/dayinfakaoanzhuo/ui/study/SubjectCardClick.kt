package com.evrofen.dayinfakaoanzhuo.ui.study

import com.evrofen.dayinfakaoanzhuo.data.remote.dto.SubjectDto
import com.evrofen.dayinfakaoanzhuo.ui.navigation.Screen

internal class SubjectNavigation(
    private val onNavigate: (String) -> Unit,
    private val s: SubjectDto,
) : () -> Unit {
    override fun invoke() {
        // A null category becomes an empty string before the route is built.
        onNavigate(Screen.studyCards(s.id, s.name, s.category.orEmpty()))
    }
}
