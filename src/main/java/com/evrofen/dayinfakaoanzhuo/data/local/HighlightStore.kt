/*
 * Stores each chapter's highlights and reading position as strings in the shared highlight
 * DataStore. Highlights are written by serialize as a JSON array sorted by sentence index, and
 * both flow and get read them back through parse. save replaces the chapter's whole list, so
 * callers must pass every highlight they want kept.
 */
package com.evrofen.dayinfakaoanzhuo.data.local

import android.content.Context

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey

import dagger.hilt.android.qualifiers.ApplicationContext

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

/**
 * 阅读标注：
 *   每章存一项 "hl_<章节索引>" = JSON 字符串（按句索引排序的 { i, t, n, c } 数组）。
 */
@Singleton
class HighlightStore @Inject constructor(
    @ApplicationContext private val context: Context,
) {
    internal fun key(chapterId: Int): Preferences.Key<String> = stringPreferencesKey("hl_$chapterId")

    /**
     * Emits again on every DataStore change, including edits to other chapters' keys; a missing
     * key yields an empty list.
     */
    fun flow(chapterId: Int): Flow<List<BookHighlight>> =
        context.highlightDataStore.data.map { it[key(chapterId)].parse() }

    suspend fun get(chapterId: Int): List<BookHighlight> =
        context.highlightDataStore.data.first()[key(chapterId)].parse()

    suspend fun save(chapterId: Int, list: List<BookHighlight>) {
        // Overwrites the chapter's entry in one atomic edit; an empty list is stored as "[]".
        context.highlightDataStore.edit { it[key(chapterId)] = list.serialize() }
    }

    /** 阅读位置："pos_<章节索引>" = "<首个可见项>,<偏移>"；没有记录时为 (0, 0)。 */
    private fun posKey(chapterId: Int): Preferences.Key<String> = stringPreferencesKey("pos_$chapterId")

    suspend fun position(chapterId: Int): Pair<Int, Int> {
        val parts = context.highlightDataStore.data.first()[posKey(chapterId)]?.split(',')
        // Each missing or non-numeric part falls back to 0 on its own, so "5" reads as (5, 0) and
        // "x,7" as (0, 7).
        return (parts?.getOrNull(0)?.toIntOrNull() ?: 0) to (parts?.getOrNull(1)?.toIntOrNull() ?: 0)
    }

    suspend fun savePosition(chapterId: Int, index: Int, offset: Int) {
        context.highlightDataStore.edit { it[posKey(chapterId)] = "$index,$offset" }
    }

    private fun List<BookHighlight>.serialize(): String {
        val arr = org.json.JSONArray()
        sortedBy { h -> h.sentenceIndex }.forEach {
            arr.put(
                org.json.JSONObject()
                    .put("i", it.sentenceIndex).put("t", it.sentenceText).put("n", it.note).put("c", it.color)
            )
        }
        return arr.toString()
    }

    /**
     * A missing or non-numeric "i", or any malformed entry, empties the whole list through the
     * catch, while a missing t, n or c becomes empty text or 0.
     */
    internal fun String?.parse(): List<BookHighlight> {
        if (isNullOrBlank()) return emptyList()
        return try {
            val arr = org.json.JSONArray(this); (0 until arr.length()).map {
                val o = arr.getJSONObject(it)
                BookHighlight(o.getInt("i"), o.optString("t"), o.optString("n"), o.optInt("c"))
            }
        } catch (e: Exception) { emptyList() }
    }
}
