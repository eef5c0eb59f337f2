/*
 * Builds BookReaderViewModel twice over the same context, each time with a new HighlightStore.
 * This shows that a highlight and a scroll position saved through the first model are read back by
 * the second. A signed-in AppNetwork supplies the API, and runUntil idles Robolectric's main
 * looper, where the view model's work runs. The second model is built only after the store holds
 * both values.
 */
package com.evrofen.dayinfakaoanzhuo.ui.bookreader

import android.app.Application
import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.evrofen.dayinfakaoanzhuo.data.local.HighlightStore
import com.evrofen.dayinfakaoanzhuo.testing.AppNetwork
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The sentence reader's highlights and reading place are kept on the device, past its view model. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class HighlightPersistenceTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    private val net = AppNetwork(context)

    /** Runs the main looper (the view model's scope) until [done]. */
    private fun runUntil(done: () -> Boolean) {
        // Fails after ten seconds. Each round idles the main looper, then sleeps 10 ms so work on
        // other threads, such as HTTP, can finish.
        val end = System.currentTimeMillis() + 10_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    private fun reader(chapterId: Int) = BookReaderViewModel(net.api, HighlightStore(context)).also { vm ->
        val job = vm.load(chapterId)
        runUntil { job.isCompleted }
    }

    @Test
    fun aHighlightAndTheReadingPlaceSurviveANewViewModel() {
        net.logInNewPhone()
        val first = reader(3)  // 管辖与立案: the first chapter of 刑事诉讼法, free to read
        first.saveHighlight(4, 2, "级别管辖")
        first.saveScroll(3, 6, 40)
        val sentence = first.state.value.sentences[4].trim()
        // Waits until the store shows position (6, 40) for chapter 3 and a highlight on sentence 4
        // before the second reader is built.
        runUntil { runBlocking { HighlightStore(context).position(3) } == (6 to 40) && runBlocking { HighlightStore(context).get(3) }.any { it.sentenceIndex == 4 } }

        val second = reader(3).state.value
        val kept = second.highlights.single { it.sentenceIndex == 4 }
        // The kept sentence text must match the first reader's sentence 4, trimmed, along with the
        // note and colour passed to saveHighlight.
        assertEquals(listOf(sentence, "级别管辖", 2), listOf(kept.sentenceText, kept.note, kept.color))
        assertEquals(6 to 40, second.resumeScrollIndex to second.resumeScrollOffset)
    }
}
