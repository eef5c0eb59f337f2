/*
 * Marks study card 12 of subject 6 complete and then not complete on a fresh login. Checks that
 * SubjectRepository's detail call and its per-subject list both read back each state.
 */
package com.evrofen.dayinfakaoanzhuo.data.repository

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.evrofen.dayinfakaoanzhuo.testing.AppNetwork
import com.evrofen.dayinfakaoanzhuo.testing.ok
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** A study card's completion round-trips through SubjectRepository against the replacement server. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CardCompletionTest {
    private val net = AppNetwork(ApplicationProvider.getApplicationContext())
    private val subjects = SubjectRepository(net.api)

    /** The card as the detail and as the subject's list read it back. */
    private fun completed(cardId: Int, subjectId: Int) = runBlocking {
        // Calling single fails the test if the list holds the card zero times or more than once.
        listOf(ok(subjects.studyCard(cardId)).is_completed, ok(subjects.studyCards(subjectId)).single { it.id == cardId }.is_completed)
    }

    @Test
    fun aCardMarkedCompleteReadsBackCompleteUntilUnmarked() = runBlocking<Unit> {
        net.logInNewPhone()
        // A new account starts with the card not complete in both reads; 12 and 6 must name a card
        // and its subject on the replacement server.
        assertEquals(listOf(false, false), completed(12, 6))
        ok(subjects.markCardComplete(12, true))
        assertEquals(listOf(true, true), completed(12, 6))
        ok(subjects.markCardComplete(12, false))
        assertEquals(listOf(false, false), completed(12, 6))
    }
}
