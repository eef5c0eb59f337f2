// Study buddies: profiles, matching, messages with unread counts, blocks, reports and the WeChat
// binding (which is the account's WeChat sign-in; no route creates one).
//
// Matching rule: every other visible profile that agreed to the disclaimer and is not blocked either
// way, scored 0–100 by what the two share: exam type 35, exam year 20, study stage 15, daily hours 15,
// study style 5, city 10; level 高 (≥70), 中 (≥40) or 低; best first.
package com.evrofen.dayinfakaoanzhuo.stubs

import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter

class Buddy(private val accounts: Accounts) {
    private class Message(val id: Int, val from: Int, val to: Int, val content: String, val at: Long) {
        var readAt: Long? = null
    }

    /** userId → the profile, with the wire's snake_case keys. */
    private val profiles = HashMap<Int, MutableMap<String, Any?>>()
    private val messages = mutableListOf<Message>()
    private val blocks = mutableSetOf<Pair<Int, Int>>()   // (blocker, blocked)
    private val reports = mutableListOf<Triple<Int, Int, String>>()   // (reporter, target, reason)
    private var nextId = 1

    private val weights = listOf(
        "exam_type" to 35, "exam_year" to 20, "study_stage" to 15, "daily_hours" to 15, "study_style" to 5, "city" to 10,
    )
    private val labels = mapOf(
        "exam_type" to "同为", "exam_year" to "同年备考", "study_stage" to "阶段相同", "daily_hours" to "学习时长相近",
        "study_style" to "学习方式一致", "city" to "同城",
    )

    fun routes(r: Router) {
        r.get("ios-api/buddy/profile") { c -> envelope(profiles[c.userId]) }
        r.post("ios-api/buddy/profile") { c ->
            val user = accounts.user(c.userId)
            val nickname = c.str("nickname")
            if (nickname.length < 2) fail(400, "昵称至少 2 个字")
            if (c.optBool("agreedDisclaimer") != true) fail(400, "请先同意研友声明")
            val p = profiles.getOrPut(user.id) { linkedMapOf("user_id" to user.id, "user_sequence" to user.sequence) }
            p["nickname"] = nickname
            p["exam_type"] = c.str("examType")
            p["agreed_disclaimer"] = true
            p["exam_year"] = c.optInt("examYear")
            for ((wire, body) in listOf("study_stage" to "studyStage", "daily_hours" to "dailyHours", "study_style" to "studyStyle",
                "city" to "city", "age_range" to "ageRange", "gender" to "gender", "bio" to "bio", "wechat_id" to "wechatId")) {
                p[wire] = c.optStr(body)
            }
            p["wechat_visible"] = c.optBool("wechatVisible") ?: false
            p["visible"] = c.optBool("visible") ?: true
            envelope(p, "资料已保存")
        }
        r.get("ios-api/buddy/matches") { c ->
            val me = ready(c.userId)
            envelope(profiles.values
                .filter { it["user_id"] != c.userId && it["visible"] == true && it["agreed_disclaimer"] == true && !blocked(c.userId, id(it)) }
                .map { match(me, it) }
                .sortedByDescending { it["score"] as Int })
        }
        r.get("ios-api/buddy/user/{userId}") { c ->
            val id = c.pathInt("userId")
            val p = profiles[id]?.takeIf { !blocked(c.userId, id) } ?: fail(404, "该研友不存在或不可见")
            envelope(p.filterKeys { it != "agreed_disclaimer" && it != "visible" } +
                ("wechat_id" to p["wechat_id"].takeIf { p["wechat_visible"] == true }))
        }
        r.get("ios-api/buddy/inbox") { c ->
            val mine = messages.filter { it.from == c.userId || it.to == c.userId }
            envelope(mine.groupBy { if (it.from == c.userId) it.to else it.from }.map { (other, thread) ->
                val last = thread.maxBy { it.id }
                mapOf(
                    "other_id" to other, "nickname" to profiles[other]?.get("nickname"), "content" to last.content,
                    "created_at" to time(last.at), "mine" to (last.from == c.userId),
                    "unread_count" to thread.count { it.to == c.userId && it.readAt == null },
                )
            }.sortedByDescending { it["created_at"] as String })
        }
        r.get("ios-api/buddy/messages/{userId}") { c ->
            val other = c.pathInt("userId")
            val thread = messages.filter { (it.from == c.userId && it.to == other) || (it.from == other && it.to == c.userId) }
            // Reading the thread reads the messages sent to me.
            thread.filter { it.to == c.userId && it.readAt == null }.forEach { it.readAt = now() }
            envelope(thread.map(::dto))
        }
        r.post("ios-api/buddy/messages") { c ->
            ready(c.userId)
            val to = c.int("toUserId")
            val content = c.str("content")
            if (content.length > 500) fail(400, "消息不能超过 500 字")
            if (to == c.userId || profiles[to] == null) fail(404, "该研友不存在")
            if ((c.userId to to) in blocks) fail(403, "你已屏蔽对方，无法发送消息")
            if ((to to c.userId) in blocks) fail(403, "对方已设置不接收你的消息")
            val m = Message(nextId++, c.userId, to, content, now())
            messages += m
            envelope(dto(m), "已发送")
        }
        r.post("ios-api/buddy/block/{userId}") { c ->
            blocks += c.userId to c.pathInt("userId")
            ok("已屏蔽")
        }
        r.delete("ios-api/buddy/block/{userId}") { c ->
            blocks -= c.userId to c.pathInt("userId")
            ok("已取消屏蔽")
        }
        r.post("ios-api/buddy/report/{userId}") { c ->
            reports += Triple(c.userId, c.pathInt("userId"), c.str("reason"))
            ok("举报已提交，我们会尽快处理")
        }
        r.get("ios-api/buddy/my-wechat-binding") { c ->
            val key = accounts.wechatKeyOf(c.userId) ?: return@get envelope(null, "未绑定微信")
            // In this stub the openid is "wx_" plus the hex hash of the account's WeChat key, and
            // bound_at is always null; WeChat itself issues each openid as an opaque id per app,
            // so a real one is never derived from local data.
            envelope(mapOf("openid" to "wx_" + Integer.toHexString(key.hashCode()), "bound_at" to null, "source" to "wechat-login"))
        }
        r.delete("ios-api/buddy/my-wechat-binding") { c ->
            if (!accounts.unbindWechat(c.userId)) fail(404, "未绑定微信")
            ok("已解除绑定")
        }
    }

    /** My profile, complete: matching and messaging need it. */
    private fun ready(userId: Int): Map<String, Any?> =
        profiles[userId]?.takeIf { it["agreed_disclaimer"] == true } ?: fail(400, "请先完善研友资料")

    private fun blocked(a: Int, b: Int) = (a to b) in blocks || (b to a) in blocks

    private fun id(p: Map<String, Any?>) = p["user_id"] as Int

    private fun match(me: Map<String, Any?>, p: Map<String, Any?>): Map<String, Any?> {
        val shared = weights.filter { (k, _) -> me[k] != null && me[k] == p[k] }
        val score = shared.sumOf { it.second }
        val reasons = shared.map { (k, _) -> if (k == "exam_type") "同为${p[k]}考生" else labels.getValue(k) }
        val level = when { score >= 70 -> "高"; score >= 40 -> "中"; else -> "低" }
        return p.filterKeys { it !in setOf("wechat_id", "wechat_visible", "agreed_disclaimer", "visible") } + mapOf(
            "score" to score, "level" to level, "reasons" to reasons,
            "wechat_bound" to (accounts.wechatKeyOf(id(p)) != null),
        )
    }

    private fun dto(m: Message) = mapOf(
        "id" to m.id, "from_user_id" to m.from, "to_user_id" to m.to, "content" to m.content,
        "read_at" to m.readAt?.let(::time), "created_at" to time(m.at),
    )

    private fun time(millis: Long): String =
        LocalDateTime.ofInstant(Instant.ofEpochMilli(millis), ZoneId.systemDefault()).format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"))
}
