/*
 * Content-type lookup that returns null for any item, giving all categories one shared type.
 */
package com.evrofen.dayinfakaoanzhuo.ui.ai

internal object QaSquareCategoriesNoType : (Any?) -> Nothing? {
    override fun invoke(p1: Any?): Nothing? = null
}
