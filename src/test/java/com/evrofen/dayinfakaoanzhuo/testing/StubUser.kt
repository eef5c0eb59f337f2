package com.evrofen.dayinfakaoanzhuo.testing

import com.evrofen.dayinfakaoanzhuo.data.remote.api.ApiService
import com.evrofen.dayinfakaoanzhuo.di.NetworkModule
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * Another session on the replacement server over plain HTTP (another phone, or the same account on
 * another device): a test makes other buddies with it, and reads what the UI can't reach.
 */
class StubUser private constructor(private val token: String, val isNewUser: Boolean) {
    /** (HTTP status, JSON body). */
    fun call(method: String, path: String, body: Map<String, Any?>? = null): Pair<Int, Map<String, Any?>> = send(method, path, body, token)

    fun get(path: String) = call("GET", path).second["data"]

    /** A buddy profile (the editor's camelCase fields) that agreed to the disclaimer. */
    fun profile(nickname: String, examType: String = "客观题", city: String = "北京") = call("POST", "ios-api/buddy/profile", mapOf(
        "nickname" to nickname, "examType" to examType, "agreedDisclaimer" to true, "examYear" to 2026,
        "studyStage" to "强化", "dailyHours" to "4-5小时", "studyStyle" to "混合型", "city" to city, "visible" to true,
    )).also { check(it.first == 200) { it.second } }

    /** The user id the server gives this session's account in the matches of [other]. */
    fun idAsSeenBy(other: StubUser, nickname: String): Int =
        (other.get("ios-api/buddy/matches") as List<*>).map { it as Map<*, *> }.first { it["nickname"] == nickname }["user_id"].let { (it as Number).toInt() }

    fun message(toUserId: Int, content: String) = call("POST", "ios-api/buddy/messages", mapOf("toUserId" to toUserId, "content" to content))

    /** The app's own ApiService, signed in as this session (no TokenStore of its own). */
    fun api(): ApiService = NetworkModule.provideApi(NetworkModule.provideRetrofit(
        OkHttpClient.Builder().addInterceptor { it.proceed(it.request().newBuilder().header("Authorization", "Bearer $token").build()) }.build(),
        NetworkModule.provideMoshi(),
    ))

    companion object {
        private val http = OkHttpClient()
        private val json = Moshi.Builder().build().adapter<Map<String, Any?>>(Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java))

        private fun send(method: String, path: String, body: Map<String, Any?>?, token: String?): Pair<Int, Map<String, Any?>> {
            val request = Request.Builder().url(TestBackend.server.baseUrl + path)
                .method(method, body?.let { json.toJson(it).toRequestBody("application/json".toMediaType()) })
                .apply { if (token != null) header("Authorization", "Bearer $token") }
                .build()
            return http.newCall(request).execute().use { it.code to json.fromJson(it.body!!.string())!! }
        }

        private fun login(path: String, body: Map<String, Any?>): StubUser =
            send("POST", path, body + ("deviceId" to "other-device"), null).second.let { StubUser(it["accessToken"] as String, it["isNewUser"] == true) }

        /** Signs in with this WeChat code (the same code is the same account). */
        fun wechat(code: String) = login("ios-api/wechat-login", mapOf("code" to code))

        /** Signs in with this phone and the SMS code the server "sent". */
        fun phone(phone: String): StubUser {
            send("POST", "ios-api/send-phone-code", mapOf("phone" to phone), null)
            return login("ios-api/phone-login", mapOf("phone" to phone, "code" to TestBackend.server.lastCode(phone)))
        }

        /** Signs in with this phone and its password. */
        fun phonePassword(phone: String, password: String) = login("ios-api/phone-password-login", mapOf("phone" to phone, "password" to password))

        /** A new account. */
        fun newUser() = phone(TestBackend.newPhone())
    }
}
