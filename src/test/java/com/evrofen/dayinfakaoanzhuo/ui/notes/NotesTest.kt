/*
 * Tests saved notes in two ways. NotesTest saves a note through the repository under a new user's
 * session, then opens it and deletes it from 我的笔记 in the UI. NotesRulesTest calls NotesRepository
 * directly under Robolectric, with a plain Application in place of the app's own. The server fills
 * in each saved note's subject and chapter from the question id it was saved with.
 */
package com.evrofen.dayinfakaoanzhuo.ui.notes

import android.app.Application
import android.content.Context
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import com.evrofen.dayinfakaoanzhuo.core.DyResult
import com.evrofen.dayinfakaoanzhuo.data.local.TokenStore
import com.evrofen.dayinfakaoanzhuo.data.repository.NotesRepository
import com.evrofen.dayinfakaoanzhuo.testing.AppNetwork
import com.evrofen.dayinfakaoanzhuo.testing.AppTest
import com.evrofen.dayinfakaoanzhuo.testing.StubUser
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

class NotesTest : AppTest() {
    /** 档案 → 我的笔记: a note saved while practising, opened, then deleted. */
    @Test
    fun aNoteOpensItsDetailAndIsDeleted() {
        val phone = logInWithNewPhone()
        val tokens = TokenStore(ApplicationProvider.getApplicationContext<Context>())
        // The note is saved over the API with this phone's StubUser session, so the list finds it
        // when it loads.
        runBlocking { NotesRepository(StubUser.phone(phone).api(), tokens).saveNote(1, "MCQ", "犯罪构成四要件：主体、客体、主观方面、客观方面") }
        openProfile()
        clickText("我的笔记")
        clickText("犯罪构成四要件", substring = true)
        waitForText("笔记详情")
        waitForText("类型 MCQ")
        pressBack()
        waitForText("我的笔记")
        // The 删除 description must match exactly one node, which holds while only this one note is
        // listed.
        compose.onNodeWithContentDescription("删除").performClick()
        waitForText("还没有笔记")
    }
}

/** The notes' rule, through the repository the practice screen saves with. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NotesRulesTest {
    /**
     * AppNetwork is built directly on the application context, with no activity launched.
     */
    private val net = AppNetwork(ApplicationProvider.getApplicationContext())
    private val notes = NotesRepository(net.api, net.tokens)

    @Test
    fun aNoteSavedInPracticeIsListedAndGoneAfterDelete() = runBlocking {
        net.logInNewPhone()
        assertTrue(notes.saveNote(4, "MCQ", "主刑与附加刑的区分") is DyResult.Success)

        // single() fails unless exactly one note exists for the new phone.
        val listed = (notes.savedNotes() as DyResult.Success).data.single()
        assertEquals(listOf("主刑与附加刑的区分", "刑法", "刑罚的种类"), listOf(listed.getText(), listed.subject_name, listed.chapter_name))
        // The id read back from the server is what deleteNote uses to remove the note.
        assertTrue(notes.deleteNote(listed.id!!) is DyResult.Success)
        assertTrue((notes.savedNotes() as DyResult.Success).data.isEmpty())
    }
}
