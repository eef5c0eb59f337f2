/*
 * Keeps login tokens, user profile fields and an exam type in a Preferences DataStore under fixed
 * string keys. The flows emit stored values as they change, while the suspend getters read one
 * snapshot. Only the access token is also cached in memory: the first read loads it from the
 * DataStore, and save and clear update the cache before writing, so later reads skip the
 * DataStore.
 */
package com.evrofen.dayinfakaoanzhuo.data.local

import android.content.Context

import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey

import dagger.hilt.android.qualifiers.ApplicationContext

import java.util.concurrent.atomic.AtomicReference

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

@Singleton
class TokenStore @Inject constructor(
    @ApplicationContext private val context: Context,
) {
    private val kAccess = stringPreferencesKey("access_token")
    private val kRefresh = stringPreferencesKey("refresh_token")
    private val kUserId = stringPreferencesKey("user_id")
    private val kUserName = stringPreferencesKey("user_name")
    private val kUserEmail = stringPreferencesKey("user_email")
    private val kUserPhone = stringPreferencesKey("user_phone")
    private val kUserSeq = stringPreferencesKey("user_seq")
    
    // examType
    private val kExamType = stringPreferencesKey("exam_type")

    val accessTokenFlow: Flow<String?> = context.dataStore.data.map { it[kAccess] }
    val userNameFlow: Flow<String?> = context.dataStore.data.map { it[kUserName] }
    val userIdFlow: Flow<String?> = context.dataStore.data.map { it[kUserId] }
    
    // 监听 examType 变化
    val examTypeFlow: Flow<String?> = context.dataStore.data.map { it[kExamType] }

    /**
     * Once true, access-token reads come only from memAccess; it becomes true after the first
     * load, after a save with a non-null access token, or after clear.
     */
    @Volatile private var memLoaded = false
    private val memAccess = AtomicReference<String?>(null)

    suspend fun accessToken(): String? {
        if (memLoaded) return memAccess.get()
        val token = context.dataStore.data.first()[kAccess]
        memAccess.set(token)
        memLoaded = true
        return token
    }
    
    // 同步获取 token
    fun accessTokenBlocking(): String? {
        if (memLoaded) return memAccess.get()
        // Blocks the calling thread until the suspend read finishes; this path is skipped once the
        // cache is loaded.
        return runBlocking { accessToken() }
    }
    suspend fun refreshToken(): String? = context.dataStore.data.first()[kRefresh]
    suspend fun userId(): String? = context.dataStore.data.first()[kUserId]

    suspend fun save(
        accessToken: String?,
        refreshToken: String?,
        userId: String? = null,
        userName: String? = null,
        email: String? = null,
        phone: String? = null,
        userSequence: String? = null,
        examType: String? = null,
    ) {
        // The cache changes before the DataStore write, so accessToken returns the new token even
        // while the edit is still running.
        if (accessToken != null) {
            memAccess.set(accessToken)
            memLoaded = true
        }
        // Null arguments leave existing entries untouched, so save never erases a field; only
        // clear removes stored values.
        context.dataStore.edit { p ->
            accessToken?.let { p[kAccess] = it }
            refreshToken?.let { p[kRefresh] = it }
            userId?.let { p[kUserId] = it }
            userName?.let { p[kUserName] = it }
            email?.let { p[kUserEmail] = it }
            phone?.let { p[kUserPhone] = it }
            userSequence?.let { p[kUserSeq] = it }
            // 保存 examType
            examType?.let { p[kExamType] = it }
        }
    }
    
    // 单独保存 examType
    suspend fun saveExamType(examType: String) {
        context.dataStore.edit { p -> p[kExamType] = examType }
    }

    suspend fun clear() {
        memAccess.set(null)
        // Marking the cache as loaded with a null value makes later token reads return null
        // without reading the DataStore.
        memLoaded = true
        context.dataStore.edit { it.clear() }
    }
}
