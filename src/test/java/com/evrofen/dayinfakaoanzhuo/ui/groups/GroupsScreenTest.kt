/*
 * Opens the study-group list from the profile tab and taps one group. The test then checks that
 * the group's handle appears in a confirmation message and lands on the system clipboard, which it
 * reads back through ClipboardManager.
 */
package com.evrofen.dayinfakaoanzhuo.ui.groups

import android.content.ClipboardManager
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.evrofen.dayinfakaoanzhuo.testing.AppTest
import org.junit.Assert.assertEquals
import org.junit.Test

class GroupsScreenTest : AppTest() {
    @Test
    fun tappingAGroupCopiesItsHandleToTheClipboard() {
        logInWithNewPhone()
        openProfile()
        clickText("学习群")
        clickText("主观题答题营")
        waitForText("已复制：group_example_essay")
        val clipboard = ApplicationProvider.getApplicationContext<Context>().getSystemService(ClipboardManager::class.java)!!
        // The first clip item holds exactly the handle, without the 已复制： prefix that the message
        // shows.
        assertEquals("group_example_essay", clipboard.primaryClip!!.getItemAt(0).text.toString())
    }
}
