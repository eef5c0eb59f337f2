package com.evrofen.dayinfakaoanzhuo.ui.prediction

import com.evrofen.dayinfakaoanzhuo.testing.ok
import com.evrofen.dayinfakaoanzhuo.ui.practice.PracticeAppTest
import kotlinx.coroutines.runBlocking
import org.junit.Test

class PredictionTestsScreenTest : PracticeAppTest() {
    /** 押题 opens a round of the questions everyone answers worst (under 60 %), 30 at most. */
    @Test
    fun thePredictionRoundHoldsTheLowAccuracyQuestions() {
        openHub()
        // This user answers every question wrong, so low-accuracy questions exist whatever others did.
        runBlocking {
            bank.forEach { q ->
                val wrong = listOf("A", "B", "C", "D").firstOrNull { it !in q.correct_answer!! } ?: "A"
                ok(practice.submitSingleQuestion(q.id, wrong, 2))
            }
        }
        val low = runBlocking { ok(practice.practiceQuestions("全部", 30, "lowAccuracy")).questions.size }

        clickText("押题预测")
        clickText("开始押题练习")
        waitForText("第 1 / $low 题")
    }
}
