/*
 * Builds QuizHomeViewModel by hand on the app's repositories and API, pointed at the test server.
 * It checks isObjectiveUnlocked in three states: no order, an unpaid order, and that order once
 * marked paid. Before every check, reloaded() runs load() and pumps Robolectric's main looper
 * until the job ends, because the view model's coroutines run on that looper while HTTP answers
 * come on other threads.
 */
package com.evrofen.dayinfakaoanzhuo.ui.quiz

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.evrofen.dayinfakaoanzhuo.data.remote.dto.PaymentIntentRequest
import com.evrofen.dayinfakaoanzhuo.data.repository.StatsRepository
import com.evrofen.dayinfakaoanzhuo.data.repository.SubjectRepository
import com.evrofen.dayinfakaoanzhuo.data.repository.UserRepository
import com.evrofen.dayinfakaoanzhuo.testing.AppNetwork
import com.evrofen.dayinfakaoanzhuo.testing.TestBackend
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/** The quiz tab's 客观题 lock, through QuizHomeViewModel against the replacement server. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ObjectiveLockTest {
    private val net = AppNetwork(ApplicationProvider.getApplicationContext())

    /** Reloads and lets the view model's coroutines (main looper) and the HTTP calls finish. */
    private fun QuizHomeViewModel.reloaded(): QuizHomeViewModel = apply {
        // load() hands back the job whose completion means the state reflects the server.
        val job = load()
        val end = System.currentTimeMillis() + 10_000
        // Polls for at most 10 seconds: idling the looper runs queued main-thread work, and the
        // short sleep gives network threads time to answer.
        while (!job.isCompleted && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(10)
        }
        // Fails here if the load never finished, rather than asserting on stale state.
        assertTrue(job.isCompleted)
    }

    @Test
    fun theLockOpensOnlyForAPaidObjectivePackage() = runBlocking<Unit> {
        net.logInNewPhone()
        val vm = QuizHomeViewModel(SubjectRepository(net.api), StatsRepository(net.api), UserRepository(net.api, net.tokens), net.api)
        assertFalse(vm.reloaded().isObjectiveUnlocked())

        // 客观题 全程班 (course 201, grants keguan): ordered, not paid.
        val orderId = net.api.createPaymentIntent(PaymentIntentRequest(courseId = 201)).data!!.orderId!!
        // An order alone must not unlock the bank.
        assertFalse(vm.reloaded().isObjectiveUnlocked())

        // Payment is marked on the server side; after a reload the same view model must then
        // report the bank unlocked.
        TestBackend.server.markOrderPaid(orderId)
        assertTrue(vm.reloaded().isObjectiveUnlocked())
    }
}
