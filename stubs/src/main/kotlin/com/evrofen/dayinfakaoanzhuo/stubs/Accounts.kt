// Accounts: verification codes, sign-up and sign-in, tokens, the profile, feedback, app version.
package com.evrofen.dayinfakaoanzhuo.stubs

import java.security.MessageDigest
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import javax.crypto.SecretKeyFactory
import javax.crypto.spec.PBEKeySpec

class User(val id: Int, val sequence: String, var name: String) {
    var email: String? = null
    var phone: String? = null
    var password: PasswordHash? = null
    var examType: String? = null
    var contactNumber: String? = null
    var shippingAddress: String? = null
    var avatarUrl: String? = null
    /** keguan / zhuguan / allzhuke, set by a purchase; null = nothing bought. */
    var purchaseStatus: String? = null
    var purchaseExpirationDate: String? = null
    /** deviceId → last login (epoch millis), from the deviceId every login sends. */
    val devices = LinkedHashMap<String, Long>()
    val createdAt: String = LocalDateTime.now().format(DateTimeFormatter.ISO_LOCAL_DATE_TIME)

    /** UserDto: what logins and user-info answer. */
    fun dto(): Map<String, Any?> = mapOf(
        "id" to id, "email" to email, "phone" to phone, "userSequence" to sequence, "name" to name,
    )

    /** FullUserProfileDto: what GET user-profile answers. */
    fun profile(): Map<String, Any?> {
        val active = purchaseStatus != null &&
            purchaseExpirationDate?.take(10)?.let { LocalDate.parse(it) >= LocalDate.now() } ?: true
        return dto() + mapOf(
            "examType" to examType, "avatarUrl" to avatarUrl,
            "contactNumber" to contactNumber, "shippingAddress" to shippingAddress,
            "purchaseStatus" to purchaseStatus, "purchaseExpirationDate" to purchaseExpirationDate,
            "hasActiveSubscription" to active,
        )
    }
}

/** PBKDF2-SHA256 with a per-user salt; the password itself is never kept. */
class PasswordHash private constructor(private val salt: ByteArray, private val hash: ByteArray) {
    fun matches(password: String): Boolean = MessageDigest.isEqual(hash, derive(password, salt))

    companion object {
        fun of(password: String): PasswordHash {
            val salt = ByteArray(16).also { random.nextBytes(it) }
            return PasswordHash(salt, derive(password, salt))
        }

        private fun derive(password: String, salt: ByteArray): ByteArray =
            SecretKeyFactory.getInstance("PBKDF2WithHmacSHA256")
                .generateSecret(PBEKeySpec(password.toCharArray(), salt, 10_000, 256)).encoded
    }
}

class Accounts(private val seed: Map<String, Any?>, private val tokens: Tokens) {
    private val users = LinkedHashMap<Int, User>()
    private val byEmail = HashMap<String, Int>()
    private val byPhone = HashMap<String, Int>()
    /** Sign-in stand-ins: "wechat:<code>" / "alipay:<authCode>" → user id. */
    private val byThirdParty = HashMap<String, Int>()
    private var nextId = 1

    private class Code(val code: String, val expiresAt: Long, var wrongTries: Int = 0)
    /** (purpose, target) → the code waiting there; target is a phone number or an email. */
    private val codes = HashMap<Pair<String, String>, Code>()
    private val lastCodes = HashMap<String, String>()
    private val codeLifetimeMillis = 30 * 60 * 1000L

    val feedback = mutableListOf<Map<String, Any?>>()

    /** The user behind a token (other domains call this with [Call.userId]). */
    fun user(id: Int): User = users[id] ?: fail(401, "账号不存在或已注销，请重新登录")

    fun lastCode(target: String): String? = lastCodes[target.trim().lowercase()]

    /** The WeChat sign-in of this account (the stand-in's "wechat:<code>" key), if any. */
    fun wechatKeyOf(userId: Int): String? = byThirdParty.entries.firstOrNull { it.value == userId && it.key.startsWith("wechat:") }?.key

    /** Unbinds WeChat from this account: that code no longer signs in to it. */
    fun unbindWechat(userId: Int) = byThirdParty.entries.removeIf { it.value == userId && it.key.startsWith("wechat:") }

    /** The id of the account with this phone number or email, if any. */
    fun userIdOf(phoneOrEmail: String): Int? = phoneOrEmail.trim().lowercase().let { byPhone[it] ?: byEmail[it] }

    /** platform → the release the app-version route announces; seeded, replaced by [publish]. */
    private val releases = HashMap<String, Map<String, Any?>>()

    /** A new release of the app for [platform] (fields as AppVersionDto); null goes back to the seed's. */
    fun publish(platform: String, release: Map<String, Any?>?) {
        if (release == null) releases.remove(platform) else releases[platform] = release
    }

    fun routes(r: Router) {
        r.get("ios-api/app-version", open = true) { c ->
            val platform = c.query["platform"]?.ifBlank { null } ?: "android"
            val v = releases[platform] ?: seed.obj("appVersions").obj(platform)
            if (v.isEmpty()) fail(404, "暂无该平台的版本信息")
            envelope(v.intsFixed())
        }

        // ---- codes ----
        r.post("ios-api/send-phone-code", open = true) { c ->
            val phone = phone(c.str("phone"))
            val action = c.optStr("action") ?: "login"
            if (action !in setOf("login", "register", "reset")) fail(400, "不支持的验证码类型")
            if (action == "reset" && phone !in byPhone) fail(404, "该手机号尚未注册")
            sendCode(if (action == "register") "login" else action, phone, "短信")
            ok("验证码已发送")
        }
        r.post("ios-api/send-verification-code", open = true) { c ->
            val email = email(c.str("email"))
            checkPassword(c, "password", 6)
            if (email in byEmail) fail(409, "该邮箱已注册，请直接登录")
            sendCode("register", email, "邮件")
            ok("验证码已发送至邮箱")
        }
        r.post("ios-api/send-reset-code", open = true) { c ->
            val email = email(c.str("email"))
            if (email !in byEmail) fail(404, "该邮箱尚未注册")
            sendCode("reset", email, "邮件")
            ok("重置码已发送至邮箱")
        }

        // ---- sign-in ----
        r.post("ios-api/phone-login", open = true) { c ->
            val phone = phone(c.str("phone"))
            checkCode("login", phone, c.str("code"))
            val existing = byPhone[phone]
            val user = existing?.let { user(it) }
                ?: newUser("用户" + phone.takeLast(4)).also { it.phone = phone; byPhone[phone] = it.id }
            login(user, c, isNewUser = existing == null)
        }
        r.post("ios-api/phone-password-login", open = true) { c ->
            val phone = phone(c.str("phone"))
            val password = checkPassword(c, "password", 1)
            val user = byPhone[phone]?.let { user(it) } ?: fail(404, "该手机号尚未注册，请使用验证码登录")
            val hash = user.password ?: fail(400, "该账号尚未设置密码，请使用验证码登录")
            if (!hash.matches(password)) fail(400, "手机号或密码错误")
            login(user, c)
        }
        r.post("ios-api/login", open = true) { c ->
            val email = email(c.str("email"))
            val user = byEmail[email]?.let { user(it) }
            if (user?.password?.matches(checkPassword(c, "password", 1)) != true) fail(400, "邮箱或密码错误")
            login(user, c)
        }
        r.post("ios-api/register", open = true) { c ->
            val email = email(c.str("email"))
            val password = checkPassword(c, "password", 6)
            if (email in byEmail) fail(409, "该邮箱已注册，请直接登录")
            checkCode("register", email, c.str("code"))
            val user = newUser(email.substringBefore('@'))
            user.email = email
            user.password = PasswordHash.of(password)
            byEmail[email] = user.id
            login(user, c, isNewUser = true, message = "注册成功")
        }

        // WeChat / Alipay: sign-in services that can't be had here. These are plain stand-ins
        // that let the app's code run: each code maps to one account (same code, same account).
        // Nothing is checked with WeChat or Alipay.
        r.post("ios-api/wechat-login", open = true) { c ->
            thirdPartyLogin("wechat:" + c.str("code"), "微信用户", c)
        }
        r.get("ios-api/alipay-auth-info", open = true) { _ ->
            val target = random.nextLong().toULong().toString(16)
            // Alipay's own auth info carries an RSA2 signature over its fields, made with the
            // merchant's key. Here app_id and sign are fixed texts, and only target_id is random.
            ok(null, "authInfo" to "app_id=stub&scope=auth_user&target_id=$target&sign_type=RSA2&sign=unsigned-stand-in")
        }
        r.post("ios-api/alipay-login", open = true) { c ->
            thirdPartyLogin("alipay:" + c.str("authCode"), "支付宝用户", c)
        }

        // ---- tokens and passwords ----
        r.post("ios-api/refresh-token", open = true) { c ->
            val refresh = c.str("refreshToken")
            ok("刷新成功", "accessToken" to tokens.refresh(refresh), "refreshToken" to refresh)
        }
        r.post("ios-api/reset-password", open = true) { c ->
            val target = c.optStr("email")?.let { email(it) } ?: c.optStr("phone")?.let { phone(it) }
                ?: fail(400, "请填写邮箱或手机号")
            val password = checkPassword(c, "newPassword", 8)
            val user = (byEmail[target] ?: byPhone[target])?.let { user(it) } ?: fail(404, "账号不存在")
            checkCode("reset", target, c.str("resetCode"))
            user.password = PasswordHash.of(password)
            tokens.revokeUser(user.id)
            ok("密码已重置，请重新登录")
        }
        r.post("ios-api/set-phone-password") { c ->
            val user = user(c.userId)
            if (user.phone == null) fail(400, "请先绑定手机号")
            user.password = PasswordHash.of(checkPassword(c, "newPassword", 6))
            ok("密码设置成功")
        }

        // ---- the account ----
        r.get("ios-api/user-info") { c -> envelope(user(c.userId).dto()) }
        r.get("ios-api/user-profile") { c -> ok(null, "user" to user(c.userId).profile()) }
        r.put("ios-api/user-profile") { c ->
            val user = user(c.userId)
            c.optStr("name")?.let {
                if (it.length > 20) fail(400, "昵称不能超过 20 个字")
                user.name = it
            }
            c.optStr("contactNumber")?.let { user.contactNumber = it }
            c.optStr("shippingAddress")?.let { user.shippingAddress = it }
            c.optStr("examType")?.let {
                if (it !in setOf("客观题", "主观题")) fail(400, "考试类型只能是客观题或主观题")
                user.examType = it
            }
            envelope(user.profile(), "资料已更新")
        }
        r.post("ios-api/delete-account") { c ->
            if (c.optBool("confirm") != true) fail(400, "请确认注销账号")
            val user = user(c.userId)
            users.remove(user.id)
            user.email?.let { byEmail.remove(it) }
            user.phone?.let { byPhone.remove(it) }
            byThirdParty.values.removeIf { it == user.id }
            tokens.revokeUser(user.id)
            ok("账号已注销")
        }
        r.post("ios-api/submit-feedback") { c ->
            val title = c.str("title")
            val content = c.optStr("feedbackContent") ?: fail(400, "反馈内容不能为空")
            if (content.length > 5000) fail(400, "反馈内容不能超过 5000 字")
            feedback += mapOf(
                "id" to feedback.size + 1, "userId" to c.userId, "title" to title, "content" to content,
                "contact" to c.optStr("contactInfo"), "createdAt" to LocalDateTime.now().toString(),
            )
            ok("提交成功，感谢你的反馈")
        }
    }

    // ---- helpers ----

    private fun newUser(name: String): User {
        val id = nextId++
        return User(id, (100000 + id).toString(), name).also { users[id] = it }
    }

    private fun login(user: User, c: Call, isNewUser: Boolean = false, message: String = "登录成功"): Map<String, Any?> {
        val deviceId = c.str("deviceId")
        user.devices[deviceId] = now()
        val (access, refresh) = tokens.issue(user.id, deviceId)
        return ok(message, "accessToken" to access, "refreshToken" to refresh,
            "user" to user.dto(), "isNewUser" to isNewUser)
    }

    private fun thirdPartyLogin(key: String, name: String, c: Call): Map<String, Any?> {
        if (key.substringAfter(':').isBlank()) fail(400, "授权码无效")
        val existing = byThirdParty[key]
        val user = existing?.let { user(it) } ?: newUser(name).also { byThirdParty[key] = it.id }
        return login(user, c, isNewUser = existing == null)
    }

    /**
     * No SMS or email goes out here: the code is printed to standard output and kept in lastCodes,
     * where lastCode reads it.
     */
    private fun sendCode(purpose: String, target: String, channel: String) {
        val code = "%06d".format(random.nextInt(1_000_000))
        codes[purpose to target] = Code(code, now() + codeLifetimeMillis)
        lastCodes[target] = code
        println("[stub] ${channel}验证码（$purpose）→ $target：$code")
    }

    /** Accepts the code once; a wrong one is counted, five wrong ones void it. */
    private fun checkCode(purpose: String, target: String, code: String) {
        val waiting = codes[purpose to target] ?: fail(400, "请先获取验证码")
        if (waiting.expiresAt <= now()) {
            codes.remove(purpose to target)
            fail(400, "验证码已过期，请重新获取")
        }
        if (waiting.code != code) {
            if (++waiting.wrongTries >= 5) codes.remove(purpose to target)
            fail(400, "验证码错误")
        }
        codes.remove(purpose to target)
    }

    private fun phone(raw: String): String =
        raw.trim().takeIf { it.length == 11 && it.startsWith("1") && it.all(Char::isDigit) }
            ?: fail(400, "手机号格式不正确")

    private fun email(raw: String): String =
        raw.trim().lowercase().takeIf { Regex("[^@\\s]+@[^@\\s]+\\.[^@\\s]+").matches(it) }
            ?: fail(400, "邮箱格式不正确")

    /** A password field, taken as typed (not trimmed), at least [min] characters. */
    private fun checkPassword(c: Call, name: String, min: Int): String {
        val password = c.body[name] as? String
        if (password.isNullOrEmpty()) fail(400, "请输入密码")
        if (password.length < min) fail(400, "密码至少 $min 位")
        return password
    }
}
