/*
 * Answers two questions of subject 1 through AppAnswers, one right and one wrong, so accuracy is 1
 * of 2. The score prediction page must then show 50, based on 2 questions, and 50 分 beside 刑法.
 */
package com.evrofen.dayinfakaoanzhuo.ui.prediction

import com.evrofen.dayinfakaoanzhuo.testing.AppTest
import com.evrofen.dayinfakaoanzhuo.ui.quiz.AppAnswers
import org.junit.Test

class ScorePredictionTest : AppTest() {
    @Test
    fun scorePredictionShowsTheScoreFromMyAccuracyAndEachSubject() {
        logInWithNewPhone()
        val answers = AppAnswers()
        val (a, b) = answers.questions(1)
        answers.answer(a, right = true)
        answers.answer(b, right = false)
        clickText("题库")
        clickText("分数预测")
        waitForText("预测得分")
        node("50")
        node("基于 2 题")
        node("刑法")
        node("50 分")
    }
}
