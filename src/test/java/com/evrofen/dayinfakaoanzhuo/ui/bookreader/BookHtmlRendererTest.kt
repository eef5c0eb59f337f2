/*
 * Runs BookHtmlRenderer.extrasPage under a plain Application. It checks that an iframe whose src
 * already starts with https appears in the page unchanged.
 */
package com.evrofen.dayinfakaoanzhuo.ui.bookreader

import android.app.Application
import com.evrofen.dayinfakaoanzhuo.data.remote.dto.BookVideoDto
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BookHtmlRendererTest {

    @Test
    fun anEmbedWhosePlayerAddressHasItsSchemeKeepsIt() {
        val embed = "<iframe src=\"https://player.bilibili.com/player.html?bvid=BV1\"></iframe>"
        val page = BookHtmlRenderer.extrasPage(listOf(BookVideoDto(title = "课外", embed_html = embed)), 16, false, "")
        // contains compares the whole embed string verbatim, so any rewrite of its src fails the
        // test.
        assertTrue(page.contains(embed))
    }
}
