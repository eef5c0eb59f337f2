package com.evrofen.dayinfakaoanzhuo.ui.practice

import org.junit.Test

class PracticeEntryScreenTest : PracticeAppTest() {
    /** The hub lists the bank's subjects; picking one opens its chapters. */
    @Test
    fun theHubListsTheSubjectsAndOpensOne() {
        openHub()
        clickText("民法")
        waitForText("民事法律行为")
    }
}
