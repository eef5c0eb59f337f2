/*
 * Ignores its argument and always reports a null content type.
 */
package com.evrofen.dayinfakaoanzhuo.ui.study

private class StudySubjectDefaultContentType : Function1<Any?, Any?> {
    override fun invoke(index: Any?): Any? {
        return null
    }
}
