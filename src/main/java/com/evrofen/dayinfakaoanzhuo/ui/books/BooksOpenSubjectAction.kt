package com.evrofen.dayinfakaoanzhuo.ui.books

import com.evrofen.dayinfakaoanzhuo.data.remote.dto.SubjectDto

/**
 * Subject card click: opens the subject's study cards with its id, name and category ("" when none).
 */
internal class BooksOpenSubjectAction(
    private val onOpenSubject: (Int, String, String) -> Unit,
    private val subject: SubjectDto,
) : () -> Unit {
    override fun invoke() {
        onOpenSubject(subject.id, subject.name, subject.category ?: "")
    }
}
