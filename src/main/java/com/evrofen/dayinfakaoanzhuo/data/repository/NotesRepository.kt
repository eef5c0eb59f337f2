/*
 * Wraps the list, save and delete note calls of ApiService so each returns a DyResult; only
 * coroutine cancellation escapes as an exception. A response with success false is turned into a
 * thrown IllegalStateException carrying the server message or a fixed fallback, which the catch
 * chain then maps. HTTP failures keep their status code, IOExceptions get a fixed network message,
 * and anything else uses its own nonblank message. Save and delete first need a numeric user id
 * from TokenStore.
 */
package com.evrofen.dayinfakaoanzhuo.data.repository

import com.evrofen.dayinfakaoanzhuo.core.DyResult
import com.evrofen.dayinfakaoanzhuo.core.friendlyHttpMessage
import com.evrofen.dayinfakaoanzhuo.data.local.TokenStore
import com.evrofen.dayinfakaoanzhuo.data.remote.api.ApiService
import com.evrofen.dayinfakaoanzhuo.data.remote.dto.NoteDto
import com.evrofen.dayinfakaoanzhuo.data.remote.dto.SaveNoteRequest
import java.io.IOException
import javax.inject.Inject
import javax.inject.Singleton
import kotlin.coroutines.cancellation.CancellationException
import retrofit2.HttpException

@Singleton
class NotesRepository @Inject constructor(
    private val api: ApiService,
    private val tokenStore: TokenStore,
) {
    suspend fun savedNotes(): DyResult<List<NoteDto>> = try {
        val resp = api.userNotes()
        if (resp.success) {
            // Null data on a successful response becomes an empty list, not an error.
            DyResult.Success(resp.data ?: emptyList())
        } else {
            // Caught by the Throwable branch below, so the server message becomes the Error text.
            throw IllegalStateException(resp.message ?: "获取失败")
        }
    } catch (e: HttpException) {
        DyResult.Error(e.friendlyHttpMessage(), e.code(), e)
    } catch (e: IOException) {
        DyResult.Error("网络连接失败，请检查网络后重试", cause = e)
    } catch (e: CancellationException) {
        // Rethrown so cancellation propagates; it must stay ahead of the Throwable catch.
        throw e
    } catch (e: Throwable) {
        DyResult.Error(e.message?.takeIf { it.isNotBlank() } ?: "出错了，请稍后再试", cause = e)
    }

    suspend fun saveNote(questionId: Int?, type: String, text: String): DyResult<Unit> = try {
        // A stored id of "42" becomes 42; null or "abc" fails with the login message before any
        // request.
        val userId = tokenStore.userId()?.toIntOrNull() ?: throw IllegalStateException("请先登录")
        val resp = api.saveNote(
            SaveNoteRequest(
                userId = userId,
                questionId = questionId,
                noteType = type,
                noteContent = text,
            ),
        )
        if (resp.success) DyResult.Success(Unit)
        else throw IllegalStateException(resp.message ?: "保存失败")
    } catch (e: HttpException) {
        DyResult.Error(e.friendlyHttpMessage(), e.code(), e)
    } catch (e: IOException) {
        DyResult.Error("网络连接失败，请检查网络后重试", cause = e)
    } catch (e: CancellationException) {
        throw e
    } catch (e: Throwable) {
        DyResult.Error(e.message?.takeIf { it.isNotBlank() } ?: "出错了，请稍后再试", cause = e)
    }

    suspend fun deleteNote(id: Int): DyResult<Unit> = try {
        val userId = tokenStore.userId()?.toIntOrNull() ?: throw IllegalStateException("请先登录")
        // Sends a plain map with userId and noteId keys instead of a DTO.
        val resp = api.deleteNote(mapOf("userId" to userId, "noteId" to id))
        if (resp.success) DyResult.Success(Unit)
        else throw IllegalStateException(resp.message ?: "删除失败")
    } catch (e: HttpException) {
        DyResult.Error(e.friendlyHttpMessage(), e.code(), e)
    } catch (e: IOException) {
        DyResult.Error("网络连接失败，请检查网络后重试", cause = e)
    } catch (e: CancellationException) {
        throw e
    } catch (e: Throwable) {
        DyResult.Error(e.message?.takeIf { it.isNotBlank() } ?: "出错了，请稍后再试", cause = e)
    }
}
