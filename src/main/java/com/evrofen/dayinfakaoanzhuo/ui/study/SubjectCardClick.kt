/*
 * A click handler that navigates to the card route for the captured subject.
 */
package com.evrofen.dayinfakaoanzhuo.ui.study

import com.evrofen.dayinfakaoanzhuo.data.remote.dto.SubjectDto
import com.evrofen.dayinfakaoanzhuo.ui.navigation.Screen

internal class SubjectCardClick(
    private val onNavigate: (String) -> Unit,
    private val subject: SubjectDto,
) : () -> Unit {
    override fun invoke() {
        // A null category is passed on as an empty string.
        onNavigate(Screen.studyCards(subject.id, subject.name, subject.category.orEmpty()))
    }
}
