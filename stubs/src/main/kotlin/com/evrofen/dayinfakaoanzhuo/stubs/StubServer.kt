// A small replacement for the app's backend. The real server is private and can't be had, so this
// one serves the endpoints the app calls, with the same paths and JSON shapes, for the app's tests
// and for local runs. State lives in memory (lost on stop); content is seeded from seed.json in
// this module's resources. Codes that a real server would text or email are printed to the
// console and kept for tests (lastCode).
//
// This file is the core: start/stop, routing, JSON, tokens and errors. Each domain has its own
// file (Accounts.kt, …) with its state and routes.
//
// Conventions (what the app's code expects):
//  - paths are relative to baseUrl, e.g. "ios-api/login", "ios-api/api/subjects", "api/laws/3";
//  - a call whose ApiService type is Envelope answers {success, message, data, …} (envelope());
//    the others answer their bare body ({success, message, …}, ok());
//  - a failure is a non-2xx status with {"success":false,"message":"<中文>"} (fail());
//  - every route needs "Authorization: Bearer <accessToken>" unless registered open; a missing,
//    unknown or expired token answers 401. Access tokens expire (accessTokenLifetimeMillis);
//    refresh tokens (ios-api/refresh-token) last 30 days.
//
// Run alone: mvn -q -pl stubs compile exec:java [-Dstub.port=8080]   (or env STUB_PORT)
//            [-Dstub.accessTokenMillis=5000]  (short-lived access tokens, to try a refresh)
package com.evrofen.dayinfakaoanzhuo.stubs

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.security.SecureRandom
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class StubServer private constructor(port: Int, private val logRequests: Boolean) {
    private val seed: Map<String, Any?> = loadSeed("seed.json")
    private val tokens = Tokens()
    private val accounts = Accounts(seed, tokens)
    private val content = Content(::loadSeed)
    private val activity = Activity()
    private val practice = Practice(content, activity)
    private val quizStats = QuizStats(content, activity)
    private val laws = Laws(content)
    private val learning = Learning(accounts, content, activity, loadSeed("seed-learning.json"))
    private val study = Study(content, activity, learning)
    private val home = Home(accounts, content, activity, learning, ::loadSeed)
    private val subjective = Subjective(loadSeed("seed-subjective.json"), accounts)
    private val qa = Qa(accounts, content, activity, loadSeed("seed-qa.json"))
    private val buddy = Buddy(accounts)
    private val fortune = Fortune(activity, home)
    private val router = Router().also { r ->
        accounts.routes(r)
        study.routes(r)
        practice.routes(r)
        quizStats.routes(r)
        laws.routes(r)
        home.routes(r)
        learning.routes(r)
        subjective.routes(r)
        qa.routes(r)
        buddy.routes(r)
        fortune.routes(r)
    }

    private val pool: ExecutorService = Executors.newSingleThreadExecutor { r ->
        Thread(r, "stub-server").apply { isDaemon = true }
    }
    private val http: HttpServer =
        HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0).apply {
            createContext("/") { ex -> handle(ex) }
            executor = pool
            start()
        }

    /** http://127.0.0.1:PORT/ — every app path is relative to it. */
    val baseUrl: String = "http://127.0.0.1:${http.address.port}/"

    fun stop() {
        http.stop(0)
        pool.shutdownNow()
    }

    // ---- hooks for tests ----

    /** The last code "sent" to this phone number or email address (any purpose), or null. */
    fun lastCode(phoneOrEmail: String): String? = synchronized(this) { accounts.lastCode(phoneOrEmail) }

    /** Life of the access tokens issued from now on (default 2 hours); 0 = they expire at once. */
    var accessTokenLifetimeMillis: Long
        get() = synchronized(this) { tokens.accessLifetimeMillis }
        set(v) = synchronized(this) { tokens.accessLifetimeMillis = v }

    /** Forgets every access and refresh token, as if the server had restarted: the next call is 401. */
    fun revokeAllTokens() = synchronized(this) { tokens.revokeAll() }

    /** Feedback stored by ios-api/submit-feedback, oldest first (title, content, contact, userId). */
    fun submittedFeedback(): List<Map<String, Any?>> = synchronized(this) { accounts.feedback.toList() }

    /**
     * Announces a new Android release (versionCode, forceUpdate, … as AppVersionDto), as the server's
     * operators would; null goes back to the seeded one.
     */
    fun publishAndroidRelease(release: Map<String, Any?>?) = synchronized(this) { accounts.publish("android", release) }

    /** Marks an order paid, as the payment service's notice would (no payment service here). */
    fun markOrderPaid(orderId: String) = synchronized(this) {
        val order = activity.orders.first { it.orderId == orderId }
        order.status = "paid"
        order.paidAt = now()
        home.fulfil(order)
    }

    /** The orders of the user with this phone or email, oldest first (order id, kind, product, status). */
    fun ordersOf(phoneOrEmail: String): List<Order> = synchronized(this) {
        val id = accounts.userIdOf(phoneOrEmail) ?: return emptyList()
        activity.orders.filter { it.userId == id }
    }

    // ---- request handling ----

    private fun handle(ex: HttpExchange) {
        val (status, body) = try {
            synchronized(this) { 200 to dispatch(ex) }
        } catch (e: ApiError) {
            e.status to mapOf("success" to false, "message" to e.message)
        } catch (e: Exception) {
            e.printStackTrace()
            500 to mapOf("success" to false, "message" to "服务器内部错误")
        }
        if (logRequests) println("[stub] ${ex.requestMethod} ${ex.requestURI} -> $status")
        val bytes = Json.write(body).toByteArray(Charsets.UTF_8)
        ex.responseHeaders.add("Content-Type", "application/json; charset=utf-8")
        ex.sendResponseHeaders(status, bytes.size.toLong())
        ex.responseBody.use { it.write(bytes) }
    }

    private fun dispatch(ex: HttpExchange): Any? {
        val path = ex.requestURI.rawPath.trimStart('/')
        val (route, params) = router.find(ex.requestMethod, path)
        val raw = ex.requestBody.use { it.readBytes().toString(Charsets.UTF_8) }
        val body: Map<String, Any?> = if (raw.isBlank()) emptyMap() else Json.readObject(raw)
        val call = Call(params, parseQuery(ex.requestURI.rawQuery), body)
        if (!route.open) {
            val header = ex.requestHeaders.getFirst("Authorization")
            call.userId = tokens.userFor(header?.removePrefix("Bearer ")?.trim())
        }
        return route.handler(call)
    }

    private fun parseQuery(raw: String?): Map<String, String> =
        raw.orEmpty().split('&').filter { it.isNotEmpty() }.associate {
            val k = it.substringBefore('=')
            val v = it.substringAfter('=', "")
            URLDecoder.decode(k, Charsets.UTF_8) to URLDecoder.decode(v, Charsets.UTF_8)
        }

    companion object {
        /** Starts a server on 127.0.0.1; port 0 picks a free one (see baseUrl). */
        @JvmStatic
        fun start(port: Int = 0): StubServer = StubServer(port, logRequests = false)

        /**
         * Runs alone on 127.0.0.1:<stub.port | STUB_PORT | 8080> until killed; the system property
         * stub.accessTokenMillis shortens the access tokens' life, to try a refresh by hand.
         */
        @JvmStatic
        fun main(args: Array<String>) {
            val port = (System.getProperty("stub.port") ?: System.getenv("STUB_PORT"))?.toInt() ?: 8080
            val server = StubServer(port, logRequests = true)
            System.getProperty("stub.accessTokenMillis")?.let { server.accessTokenLifetimeMillis = it.toLong() }
            println("[stub] replacement server on ${server.baseUrl} (Ctrl-C stops it)")
            Thread.currentThread().join()
        }

        /** A seed file of this module's resources; a missing one is empty. */
        private fun loadSeed(name: String): Map<String, Any?> {
            val text = StubServer::class.java.getResourceAsStream("/$name")
                ?.use { it.readBytes().toString(Charsets.UTF_8) }
                ?: return emptyMap()
            return Json.readObject(text)
        }
    }
}

// ---------------------------------------------------------------------------------------------
// Errors and answers

/** A refused request: answered with [status] and {"success":false,"message":message}. */
class ApiError(val status: Int, message: String) : RuntimeException(message)

fun fail(status: Int, message: String): Nothing = throw ApiError(status, message)

/** A bare body: {"success":true,"message":…} plus [fields] (null values are left out). */
fun ok(message: String? = null, vararg fields: Pair<String, Any?>): Map<String, Any?> =
    linkedMapOf<String, Any?>("success" to true, "message" to message).apply { putAll(fields) }

/** An Envelope: {"success":true,"message":…,"data":data} plus [fields]. */
fun envelope(data: Any?, message: String? = null, vararg fields: Pair<String, Any?>): Map<String, Any?> =
    ok(message, "data" to data, *fields)

// ---------------------------------------------------------------------------------------------
// JSON: plain maps and lists through Moshi (objects come back as Map<String, Any?>, numbers as Double)

object Json {
    private val adapter: JsonAdapter<Any> = Moshi.Builder().build().adapter(Any::class.java)

    fun write(value: Any?): String = if (value == null) "null" else adapter.toJson(value)

    @Suppress("UNCHECKED_CAST")
    fun readObject(text: String): Map<String, Any?> {
        val v = try { adapter.fromJson(text) } catch (e: Exception) { fail(400, "请求数据格式错误") }
        return v as? Map<String, Any?> ?: fail(400, "请求数据格式错误")
    }
}

// ---------------------------------------------------------------------------------------------
// Routing

/** One request: path parameters, query, JSON body, and the user resolved from the token. */
class Call(
    val params: Map<String, String>,
    val query: Map<String, String>,
    val body: Map<String, Any?>,
) {
    private var uid: Int? = null

    /** The logged-in user's id (routes that are not open). */
    var userId: Int
        get() = uid ?: fail(401, "请先登录")
        internal set(v) { uid = v }

    /** A required, non-blank string field of the body (trimmed). */
    fun str(name: String): String = optStr(name) ?: fail(400, "缺少参数：$name")

    fun optStr(name: String): String? = (body[name] as? String)?.trim()?.takeIf { it.isNotEmpty() }

    fun optInt(name: String): Int? = (body[name] as? Number)?.toInt() ?: (body[name] as? String)?.toIntOrNull()

    fun int(name: String): Int = optInt(name) ?: fail(400, "缺少参数：$name")

    fun optBool(name: String): Boolean? = body[name] as? Boolean

    /** A path parameter ({name} in the route) as an Int. */
    fun pathInt(name: String): Int = params[name]?.toIntOrNull() ?: fail(400, "参数错误：$name")
}

class Route(val method: String, val segments: List<String>, val open: Boolean, val handler: (Call) -> Any?)

class Router {
    private val routes = mutableListOf<Route>()

    /** [path] is relative ("ios-api/login"); a segment "{name}" matches any one segment. */
    fun add(method: String, path: String, open: Boolean = false, handler: (Call) -> Any?) {
        routes += Route(method, path.split('/'), open, handler)
    }

    fun get(path: String, open: Boolean = false, handler: (Call) -> Any?) = add("GET", path, open, handler)
    fun post(path: String, open: Boolean = false, handler: (Call) -> Any?) = add("POST", path, open, handler)
    fun put(path: String, open: Boolean = false, handler: (Call) -> Any?) = add("PUT", path, open, handler)
    fun delete(path: String, open: Boolean = false, handler: (Call) -> Any?) = add("DELETE", path, open, handler)

    fun find(method: String, path: String): Pair<Route, Map<String, String>> {
        val parts = path.split('/').map { URLDecoder.decode(it, Charsets.UTF_8) }
        var pathMatched = false
        for (r in routes) {
            val params = match(r.segments, parts) ?: continue
            pathMatched = true
            if (r.method == method) return r to params
        }
        if (pathMatched) fail(405, "请求方式不支持")
        fail(404, "接口不存在")
    }

    private fun match(pattern: List<String>, parts: List<String>): Map<String, String>? {
        if (pattern.size != parts.size) return null
        val params = HashMap<String, String>()
        for ((p, v) in pattern.zip(parts)) {
            if (p.startsWith("{") && p.endsWith("}")) params[p.substring(1, p.length - 1)] = v
            else if (p != v) return null
        }
        return params
    }
}

// ---------------------------------------------------------------------------------------------
// Tokens: access tokens that expire, refresh tokens that mint new access tokens

class Tokens {
    var accessLifetimeMillis: Long = 2 * 60 * 60 * 1000L
    private val refreshLifetimeMillis: Long = 30L * 24 * 60 * 60 * 1000L

    private class Access(val userId: Int, val expiresAt: Long)
    private class Refresh(val userId: Int, val deviceId: String?, val expiresAt: Long)

    private val access = HashMap<String, Access>()
    private val refresh = HashMap<String, Refresh>()

    /** A new session for [userId]: (accessToken, refreshToken). */
    fun issue(userId: Int, deviceId: String?): Pair<String, String> {
        val r = randomToken()
        refresh[r] = Refresh(userId, deviceId, now() + refreshLifetimeMillis)
        return newAccess(userId) to r
    }

    /** A new access token for a valid refresh token; the refresh token itself stays valid. */
    fun refresh(refreshToken: String): String {
        val r = refresh[refreshToken]
        if (r == null || r.expiresAt <= now()) {
            refresh.remove(refreshToken)
            fail(401, "登录已过期，请重新登录")
        }
        return newAccess(r.userId)
    }

    /** The user of a bearer token, or 401. */
    fun userFor(token: String?): Int {
        if (token.isNullOrBlank()) fail(401, "请先登录")
        val a = access[token] ?: fail(401, "登录状态无效，请重新登录")
        if (a.expiresAt <= now()) {
            access.remove(token)
            fail(401, "登录已过期，请重新登录")
        }
        return a.userId
    }

    fun revokeUser(userId: Int) {
        access.values.removeIf { it.userId == userId }
        refresh.values.removeIf { it.userId == userId }
    }

    fun revokeAll() {
        access.clear()
        refresh.clear()
    }

    private fun newAccess(userId: Int): String =
        randomToken().also { access[it] = Access(userId, now() + accessLifetimeMillis) }

    private fun randomToken(): String =
        ByteArray(24).also { random.nextBytes(it) }.joinToString("") { "%02x".format(it) }
}

val random = SecureRandom()

fun now(): Long = System.currentTimeMillis()

// ---------------------------------------------------------------------------------------------
// Seed helpers

@Suppress("UNCHECKED_CAST")
fun Map<String, Any?>.obj(key: String): Map<String, Any?> = this[key] as? Map<String, Any?> ?: emptyMap()

@Suppress("UNCHECKED_CAST")
fun Map<String, Any?>.list(key: String): List<Map<String, Any?>> = this[key] as? List<Map<String, Any?>> ?: emptyList()

/** Moshi reads every JSON number as Double: give whole numbers back as Int for the app's Int fields. */
fun Map<String, Any?>.intsFixed(): Map<String, Any?> = mapValues { (_, v) ->
    if (v is Double && v == Math.floor(v) && !v.isInfinite() && Math.abs(v) < Int.MAX_VALUE) v.toInt() else v
}
