/*
 * Turns a list position into an item key by applying the supplied key function to that subject.
 */
package com.evrofen.dayinfakaoanzhuo.ui.study

import com.evrofen.dayinfakaoanzhuo.data.remote.dto.SubjectDto

private class StudySubjectKeyLookup(
    private val items: List<SubjectDto>,
    private val key: (SubjectDto) -> Any,
) : Function1<Int, Any> {
    override fun invoke(index: Int): Any {
        return key(items[index])
    }
}
