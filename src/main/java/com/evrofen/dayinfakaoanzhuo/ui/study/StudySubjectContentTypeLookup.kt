/*
 * Maps a list position to a content type by applying the supplied function to the subject at that
 * index.
 */
package com.evrofen.dayinfakaoanzhuo.ui.study

import com.evrofen.dayinfakaoanzhuo.data.remote.dto.SubjectDto

private class StudySubjectContentTypeLookup(
    private val items: List<SubjectDto>,
    private val contentType: (SubjectDto) -> Any?,
) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? {
        // An index outside the list makes the list lookup throw.
        return contentType(items[index])
    }
}
