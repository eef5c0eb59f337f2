package com.evrofen.dayinfakaoanzhuo.ui.books

import com.evrofen.dayinfakaoanzhuo.testing.AppTest
import org.junit.Test

class BooksTest : AppTest() {

    /** 档案 → 购买课程 → 教材与资料 → 查看教材: the subjects, and one subject's study cards. */
    @Test
    fun aSubjectsTextbookOpensItsStudyCards() {
        logInWithNewPhone()
        openProfile()
        clickText("购买课程")
        clickText("教材与资料")
        clickText("查看教材")
        waitForText("刑事诉讼法")
        clickText("刑法")
        waitForText("犯罪构成")
        waitForText("刑罚的种类")
    }
}
