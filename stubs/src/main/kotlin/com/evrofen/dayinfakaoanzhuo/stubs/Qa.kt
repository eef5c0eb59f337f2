// AI Q&A: general questions to the AI with a per-user quota, the public QA square (seed-qa.json)
// with per-user likes, dislikes (with a reason) and favourites, and the questions users asked the
// AI while practising (Activity.qaItems, written by submit-gpt-question).
//
// The AI itself is a service that can't be had here. Its stand-in answers from what the server
// holds: the QA square, the laws (Content.laws) and the question analyses (Content.questions)
// that share words with the question (Chinese character pairs, Latin words and numbers), and says
// so, and says when nothing matches.
package com.evrofen.dayinfakaoanzhuo.stubs

import java.time.Instant
import java.time.ZoneId
import java.time.format.DateTimeFormatter

/** A general question and its answer; seeded square items have no user and are public. */
class GeneralQa(
    val id: Int, val userId: Int?, val question: String, val answer: String,
    val subjectId: Int?, val subjectName: String?, val subjectType: String?, val chapterName: String?,
    val isPublic: Boolean, val createdAt: String,
)

/** One user's reaction to one item; a dislike may carry a reason (a report). */
class Reaction {
    var liked = false
    var disliked = false
    var favorited = false
    var reason: String? = null
}

class Qa(
    private val accounts: Accounts,
    private val content: Content,
    private val activity: Activity,
    seed: Map<String, Any?>,
) {
    private val items = seed.list("items").map {
        GeneralQa(
            it.int("id"), null, it.string("question"), it.string("answer"),
            (it["subject_id"] as? Number)?.toInt(), it["subject_name"] as? String, it["subject_type"] as? String,
            it["chapter_name"] as? String, true, it.string("created_at"),
        )
    }.toMutableList()
    private var nextId = (items.maxOfOrNull { it.id } ?: 0) + 1
    private val quotaPerUser = (seed["questionQuota"] as? Number)?.toInt() ?: 5
    /** userId → questions left. */
    private val remaining = HashMap<Int, Int>()
    /** (userId, itemId) → reaction. */
    private val reactions = HashMap<Pair<Int, Int>, Reaction>()

    fun routes(r: Router) {
        r.post("ios-api/submit-general-question") { c ->
            val uid = c.userId
            accounts.user(uid)
            val question = c.optStr("question") ?: fail(400, "请输入问题")
            val left = remainingOf(uid)
            if (left <= 0) fail(403, "提问次数已用完")
            val (answer, category) = answer(question)
            val item = GeneralQa(
                nextId++, uid, question, answer, category?.first, category?.second, null, null,
                isPublic = false, createdAt = time(now()),
            )
            items += item
            remaining[uid] = left - 1
            ok(null, "answer" to answer, "remainingQuestions" to left - 1, "id" to item.id)
        }
        r.get("ios-api/remaining-questions/{userId}") { c ->
            if (c.pathInt("userId") != c.userId) fail(403, "无权查看他人的提问次数")
            envelope(mapOf("remaining" to remainingOf(c.userId)))
        }
        r.get("ios-api/qa-list") { c ->
            val subjectId = c.query["subjectId"]?.toIntOrNull()
            val list = items.filter { it.isPublic && (subjectId == null || it.subjectId == subjectId) }
            envelope(newestFirst(list).map { dto(it, c.userId) })
        }
        r.get("ios-api/qa/detail/{id}") { c -> envelope(dto(visible(c.pathInt("id"), c.userId), c.userId)) }
        r.post("ios-api/qa/interact") { c ->
            if (c.int("userId") != c.userId) fail(403, "用户不匹配")
            val item = visible(c.int("questionId"), c.userId)
            val value = c.optBool("value") ?: fail(400, "缺少参数：value")
            val re = reactions.getOrPut(c.userId to item.id) { Reaction() }
            when (c.str("action")) {
                "like" -> re.liked = value
                "favorite" -> re.favorited = value
                "dislike" -> { re.disliked = value; re.reason = if (value) c.optStr("reason") else null }
                else -> fail(400, "不支持的操作")
            }
            ok(if (value) "操作成功" else "已取消")
        }
        r.get("ios-api/user-general-questions") { c ->
            envelope(newestFirst(items.filter { it.userId == c.userId }).map { dto(it, c.userId) })
        }
        r.get("ios-api/api/user-qas") { c ->
            envelope(activity.qaItems.filter { it.userId == c.userId }.sortedWith(compareByDescending<QaItem> { it.createdAt }.thenByDescending { it.id }).map(::qaItemDto))
        }
        r.delete("ios-api/delete-user-qa") { c ->
            val id = c.query["id"]?.toIntOrNull() ?: fail(400, "缺少参数：id")
            if (!activity.qaItems.removeIf { it.id == id && it.userId == c.userId }) fail(404, "记录不存在或已删除")
            ok("已删除")
        }
    }

    private fun newestFirst(list: List<GeneralQa>) =
        list.sortedWith(compareByDescending<GeneralQa> { it.createdAt }.thenByDescending { it.id })

    private fun remainingOf(userId: Int): Int = remaining.getOrPut(userId) { quotaPerUser }

    private fun visible(id: Int, userId: Int): GeneralQa =
        items.firstOrNull { it.id == id && (it.isPublic || it.userId == userId) } ?: fail(404, "问答不存在")

    private fun dto(q: GeneralQa, viewer: Int): Map<String, Any?> {
        val all = reactions.filterKeys { it.second == q.id }.values
        val mine = reactions[viewer to q.id]
        return mapOf(
            "id" to q.id, "user_id" to q.userId,
            "user_sequence_number" to q.userId?.let { runCatching { accounts.user(it).sequence }.getOrNull() },
            "question" to q.question, "answer" to q.answer, "created_at" to q.createdAt,
            "subject_id" to q.subjectId, "subject_name" to q.subjectName, "subject_type" to q.subjectType,
            "chapter_name" to q.chapterName, "is_public" to q.isPublic,
            "likes" to all.count { it.liked }, "dislikes" to all.count { it.disliked },
            "favorites" to all.count { it.favorited },
            "is_liked" to (mine?.liked == true), "is_disliked" to (mine?.disliked == true),
            "is_favorited" to (mine?.favorited == true),
        )
    }

    private fun qaItemDto(q: QaItem): Map<String, Any?> {
        val question = content.questions.firstOrNull { it.id == q.questionId }
        return mapOf(
            "id" to q.id, "user_id" to q.userId, "question_id" to q.questionId,
            "user_question" to q.userQuestion, "gpt_answer" to q.answer,
            "subject_name" to question?.let { s -> content.subjects.firstOrNull { it.id == s.subjectId }?.name },
            "chapter_name" to question?.let { s -> content.chapters.firstOrNull { it.id == s.chapterId }?.title },
            "created_at" to time(q.createdAt),
        )
    }

    // ---- the stand-in for the AI ----

    private class Hit(val score: Int, val kind: Int, val text: String, val category: Pair<Int?, String>?)

    /** The answer text and the category (subject id, name) of the best match, if any. */
    private fun answer(question: String): Pair<String, Pair<Int?, String>?> {
        val asked = terms(question)
        val need = minOf(2, asked.size)
        fun score(vararg texts: String) = if (asked.isEmpty()) 0 else (terms(texts.joinToString("\n")) intersect asked).size
        val hits = mutableListOf<Hit>()
        items.filter { it.isPublic }.forEach { q ->
            val s = score(q.question, q.answer)
            val cat = (q.subjectName ?: q.subjectType)?.let { q.subjectId to it }
            if (s >= need && s > 0) hits += Hit(s, 0, "**${q.question}**\n\n${excerpt(q.answer)}", cat)
        }
        content.laws.forEach { l ->
            val s = score(l.title, l.content)
            val cat = content.lawCategories.firstOrNull { it.id == l.categoryId }?.let { null to it.name }
            if (s >= need && s > 0) hits += Hit(s, 1, "**${l.title}**（${l.source}）\n\n${excerpt(l.content)}", cat)
        }
        content.questions.forEach { q ->
            val s = score(q.text, q.analysis)
            val cat = content.subjects.firstOrNull { it.id == q.subjectId }?.let { it.id to it.name }
            if (s >= need && s > 0) hits += Hit(s, 2, "**${excerpt(q.text, 80)}**\n\n解析：${excerpt(q.analysis)}", cat)
        }
        if (hits.isEmpty()) {
            return "AI 答疑服务暂不可用。在问答广场、法条和题目解析中也没有找到与你的问题相符的内容，" +
                "请换个说法，或把问题写得更具体些（例如带上罪名、法条或制度的名称）。" to null
        }
        val titles = listOf("问答广场", "相关法条", "题目解析")
        val sb = StringBuilder("AI 答疑服务暂不可用，以下是从问答广场、法条和题目解析中找到的与你的问题相关的内容：\n")
        hits.groupBy { it.kind }.toSortedMap().forEach { (kind, list) ->
            sb.append("\n**").append(titles[kind]).append("**\n")
            list.sortedByDescending { it.score }.take(2).forEach { sb.append('\n').append(it.text).append('\n') }
        }
        return sb.toString().trimEnd() to hits.maxByOrNull { it.score }!!.category
    }

    private fun excerpt(t: String, max: Int = 200): String = if (t.length <= max) t else t.take(max) + "……"

    /** Chinese character pairs (stop pairs left out), and Latin words / numbers of two or more characters. */
    private fun terms(text: String): Set<String> {
        val out = HashSet<String>()
        Regex("[\\u4e00-\\u9fff]+").findAll(text).forEach { m ->
            m.value.windowed(2).filterTo(out) { it !in stopPairs }
        }
        Regex("[A-Za-z0-9]{2,}").findAll(text).mapTo(out) { it.value.lowercase() }
        return out
    }

    private val stopPairs = setOf(
        "什么", "怎么", "如何", "是否", "可以", "问题", "一个", "哪些", "为什", "么是", "是什", "请问",
        "有哪", "多少", "应该", "需要", "我们", "你们", "这个", "那个", "的是", "么办", "怎样",
    )

    private fun time(millis: Long): String =
        Instant.ofEpochMilli(millis).atZone(ZoneId.systemDefault()).format(DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss"))
}
