/*
 * Checks the AI question quota and the like toggle through AiRepository, with a fresh phone login
 * before each test.
 */
package com.evrofen.dayinfakaoanzhuo.data.repository

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.evrofen.dayinfakaoanzhuo.core.DyResult
import com.evrofen.dayinfakaoanzhuo.testing.AppNetwork
import com.evrofen.dayinfakaoanzhuo.testing.ok
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The AI Q&A rules, through the app's AiRepository against the replacement server. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AiRulesTest {
    private val net = AppNetwork(ApplicationProvider.getApplicationContext())
    private val ai = AiRepository(net.api, net.tokens)

    @Before
    fun logIn() {
        net.logInNewPhone()
    }

    @Test
    fun askingLowersTheQuotaAndASpentQuotaRefuses() = runBlocking<Unit> {
        val start = ok(ai.remainingQuestions())
        // Each ask lowers the count by one, both in the ask's reply and in a fresh query. With a
        // start of 3 the values read 2, 1, 0.
        repeat(start) { i ->
            assertEquals(start - i - 1, ok(ai.ask("行政复议的申请期限是多久")).remainingQuestions)
            assertEquals(start - i - 1, ok(ai.remainingQuestions()))
        }
        // Once the quota is spent, the ask is refused with the server's message and the count
        // stays at 0.
        assertEquals("提问次数已用完", (ai.ask("行政诉讼的起诉期限") as DyResult.Error).message)
        assertEquals(0, ok(ai.remainingQuestions()))
        // Exactly start questions appear in the user's list, so the refused one was not stored.
        assertEquals(start, ok(ai.myGeneralQuestions()).size)
    }

    @Test
    fun aLikeTogglesAndItsCountFollows() = runBlocking<Unit> {
        val id = ok(ai.qaList()).first().id!!
        // The list is re-read each time and the item found by id, so the checks see the server's
        // state.
        fun item() = runBlocking { ok(ai.qaList()).first { it.id == id } }
        val before = item().likes!!
        ok(ai.qaInteract(id, "like", true))
        // Liking sets is_liked and adds one, and unliking undoes both; for example 5 likes goes to
        // 6 and back to 5.
        assertEquals(true to before + 1, item().let { it.is_liked to it.likes })
        ok(ai.qaInteract(id, "like", false))
        assertEquals(false to before, item().let { it.is_liked to it.likes })
    }
}
