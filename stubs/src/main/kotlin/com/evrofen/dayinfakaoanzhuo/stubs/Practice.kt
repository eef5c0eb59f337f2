// Practice: the MCQ bank (seed-questions.json over seed-catalog.json's subjects and chapters), the
// practice filters worked out per user from their records, answering with per-question stats,
// favourites, MCQ notes, and the AI stand-in for questions about an MCQ.
//
// Rules:
//  - a question's status for a user is that of their LAST answer to it: "correct", "wrong", or
//    "unseen" when they never answered it;
//  - filters (preference): random = the whole scope shuffled; unseenOnly / seenOnly = never / ever
//    answered; wrongOnly / correctOnly = last answer wrong / right; lowAccuracy = answered by anyone
//    with a global accuracy under 60 %, lowest first; favoritedOnly, notedOnly (an MCQ note),
//    questionedOnly (asked the AI about it). Filtered lists keep the bank's order (by id);
//  - an answer is right when its set of letters equals the set of right letters (a multiple choice
//    needs every right option and no wrong one); a single choice takes exactly one letter;
//  - accuracy figures are percentages (0–100, one decimal);
//  - an empty result carries no message, so the app shows its own text for the filter.
package com.evrofen.dayinfakaoanzhuo.stubs

import java.time.Instant
import java.time.ZoneId
import java.time.format.DateTimeFormatter

class Practice(private val content: Content, private val activity: Activity) {
    private val preferences = setOf(
        "random", "unseenOnly", "seenOnly", "wrongOnly", "correctOnly", "lowAccuracy",
        "favoritedOnly", "notedOnly", "questionedOnly",
    )
    private val types = setOf("basic", "mock", "subject")

    fun routes(r: Router) {
        r.get("ios-api/api/mcq-subjects") { _ ->
            val withQuestions = content.questions.map { it.subjectId }.toSet()
            envelope(content.subjects.filter { it.id in withQuestions }.map { it.dto() })
        }

        // ---- fetching questions ----
        r.get("ios-api/practice-questions") { c ->
            val category = c.query["category"]?.trim().orEmpty().ifEmpty { "全部" }
            val scope = scopeOf(category)
                ?: return@get questionsBody(c, emptyList(), "没有找到「$category」范围的题目")
            questionsBody(c, scope)
        }
        r.get("ios-api/mcq-practice-questions") { c ->
            val subject = content.subject(c.query["subjectId"]?.toIntOrNull() ?: fail(400, "缺少参数：subjectId"))
            val type = c.query["type"]?.ifBlank { null } ?: "all"
            questionsBody(c, ofType(content.questions.filter { it.subjectId == subject.id }, type))
        }
        r.get("ios-api/api/chapters/{chapterId}/questions") { c ->
            val chapter = content.chapter(c.pathInt("chapterId"))
            val type = c.query["type"]?.ifBlank { null } ?: "all"
            questionsBody(c, ofType(content.questions.filter { it.chapterId == chapter.id }, type))
        }
        r.get("ios-api/api/smart-proficiency-test") { c -> smartTest(c) }

        // ---- answering ----
        r.post("ios-api/submit-single-question") { c ->
            val uid = sameUser(c)
            val q = content.question(c.int("questionId"))
            val letters = c.str("userAnswer").split(',').map { it.trim().uppercase() }.filter { it.isNotEmpty() }
                .distinct().sorted()
            if (letters.isEmpty()) fail(400, "请选择答案")
            if (letters.any { it !in q.options }) fail(400, "答案不在选项中")
            if (q.questionType == "single" && letters.size != 1) fail(400, "单选题只能选一个答案")
            val seconds = c.int("timeTaken").coerceAtLeast(1)
            val right = letters == q.answer
            activity.attempts += Attempt(uid, q.id, letters, right, seconds, now())
            val all = activity.attempts.filter { it.questionId == q.id }
            envelope(
                mapOf(
                    "isCorrect" to right,
                    "userAnswer" to letters.joinToString(","),
                    "correctAnswer" to q.answer.joinToString(","),
                    "userTimeTaken" to seconds,
                    "averageTimeTaken" to Math.round(all.map { it.seconds }.average()).toInt(),
                    "globalAccuracy" to percent(all.count { it.correct }, all.size),
                    "attemptCount" to all.count { it.userId == uid },
                    "totalAttempts" to all.size,
                    "uniqueUsers" to all.map { it.userId }.toSet().size,
                ),
                if (right) "回答正确" else "回答错误",
            )
        }
        r.get("ios-api/last-practice-record") { c ->
            val last = activity.attemptsOf(c.userId).maxByOrNull { it.at }
                ?: return@get envelope(null, "暂无练习记录")
            val q = content.question(last.questionId)
            envelope(
                mapOf(
                    "questionId" to q.id, "isCorrect" to last.correct,
                    "subjectId" to q.subjectId, "subjectName" to content.subject(q.subjectId).name,
                    "chapterName" to content.chapter(q.chapterId).title,
                    "lastAttemptDate" to dateTime.format(Instant.ofEpochMilli(last.at)),
                ),
            )
        }

        // ---- favourites, notes, AI ----
        r.post("ios-api/update-favorite-status") { c ->
            val uid = sameUser(c)
            val q = content.question(c.int("questionId"))
            val fav = c.optBool("isFavorite") ?: fail(400, "缺少参数：isFavorite")
            if (fav) activity.favorites += uid to q.id else activity.favorites -= uid to q.id
            ok(if (fav) "已收藏" else "已取消收藏")
        }
        r.post("ios-api/get-favorite-status") { c ->
            val uid = sameUser(c)
            val q = content.question(c.int("questionId"))
            ok(null, "isFavorite" to ((uid to q.id) in activity.favorites))
        }
        r.post("ios-api/save-note") { c ->
            val uid = sameUser(c)
            val qid = c.optInt("questionId")?.also { content.question(it) }
            val type = c.str("noteType")
            val text = c.str("noteContent")
            if (text.length > 5000) fail(400, "笔记内容过长")
            // One note per question and type: saving again replaces its text.
            val existing = if (qid == null) null
            else activity.notes.firstOrNull { it.userId == uid && it.questionId == qid && it.type == type }
            if (existing != null) {
                existing.content = text
                existing.updatedAt = now()
            } else {
                val t = now()
                activity.notes += Note(activity.newId(), uid, qid, type, text, t, t)
            }
            ok("笔记已保存")
        }
        r.post("ios-api/submit-gpt-question") { c ->
            val uid = sameUser(c)
            val q = content.question(c.int("questionId"))
            val ask = c.str("userQuestion")
            if (ask.length > 1000) fail(400, "问题过长")
            val answer = standInAnswer(q, ask)
            activity.qaItems += QaItem(activity.newId(), uid, q.id, ask, answer, now())
            ok(null, "gptAnswer" to answer)
        }
    }

    // ---------------------------------------------------------------------------------------------

    /** Questions whose subject name, paper (卷一/卷二) or chapter title is [category]; "全部" = all. */
    private fun scopeOf(category: String): List<Question>? {
        if (category == "全部") return content.questions
        val subjects = content.subjects.filter { it.name == category || it.category == category }.map { it.id }.toSet()
        val chapters = content.chapters.filter { it.title == category }.map { it.id }.toSet()
        if (subjects.isEmpty() && chapters.isEmpty()) return null
        return content.questions.filter { it.subjectId in subjects || it.chapterId in chapters }
    }

    private fun ofType(qs: List<Question>, type: String): List<Question> = when (type) {
        "all" -> qs
        in types -> qs.filter { it.type == type }
        else -> fail(400, "不支持的题型：$type")
    }

    /** The scope narrowed by the query's preference and cut to its count, as the app reads it. */
    private fun questionsBody(c: Call, scope: List<Question>, emptyMessage: String? = null): Map<String, Any?> {
        val uid = c.userId
        val preference = c.query["preference"]?.ifBlank { null } ?: "random"
        if (preference !in preferences) fail(400, "不支持的练习模式：$preference")
        val count = (c.query["count"]?.toIntOrNull() ?: 10).coerceIn(1, 500)
        val matching = filter(uid, scope, preference)
        val picked = matching.take(count)
        return ok(
            if (picked.isEmpty()) emptyMessage else null,
            "data" to picked.map { dto(it, uid) },
            "totalQuestions" to matching.size,
            "returnedQuestions" to picked.size,
            "requestedCount" to count,
        )
    }

    private fun filter(uid: Int, scope: List<Question>, preference: String): List<Question> {
        val last = lastAnswers(uid)
        return when (preference) {
            "random" -> scope.shuffled(random)
            "unseenOnly" -> scope.filter { it.id !in last }
            "seenOnly" -> scope.filter { it.id in last }
            "wrongOnly" -> scope.filter { last[it.id]?.correct == false }
            "correctOnly" -> scope.filter { last[it.id]?.correct == true }
            "lowAccuracy" -> scope.mapNotNull { q -> accuracy(q.id)?.let { q to it } }
                .filter { it.second < 60.0 }.sortedBy { it.second }.map { it.first }
            "favoritedOnly" -> scope.filter { (uid to it.id) in activity.favorites }
            "notedOnly" -> scope.filter { q -> activity.notes.any { it.userId == uid && it.questionId == q.id } }
            "questionedOnly" -> scope.filter { q -> activity.qaItems.any { it.userId == uid && it.questionId == q.id } }
            else -> scope
        }
    }

    /** questionId → the user's last answer to it. */
    private fun lastAnswers(uid: Int): Map<Int, Attempt> =
        activity.attemptsOf(uid).groupBy { it.questionId }.mapValues { (_, a) -> a.maxBy { it.at } }

    /** Everyone's accuracy on a question in percent, or null when nobody answered it. */
    private fun accuracy(questionId: Int): Double? {
        val all = activity.attempts.filter { it.questionId == questionId }
        return if (all.isEmpty()) null else percent(all.count { it.correct }, all.size)
    }

    private fun percent(part: Int, whole: Int): Double =
        if (whole == 0) 0.0 else Math.round(part * 1000.0 / whole) / 10.0

    /** McqQuestionDto, with the user's status and favourite and everyone's accuracy. */
    private fun dto(q: Question, uid: Int): Map<String, Any?> {
        val last = activity.attemptsOf(uid).filter { it.questionId == q.id }.maxByOrNull { it.at }
        return mapOf(
            "id" to q.id, "question" to q.text,
            "option_a" to q.options["A"], "option_b" to q.options["B"], "option_c" to q.options["C"],
            "option_d" to q.options["D"], "option_e" to q.options["E"],
            "correct_answer" to q.answer, "question_type" to q.questionType, "analysis" to q.analysis,
            "type" to q.type, "subject_id" to q.subjectId, "chapter_id" to q.chapterId,
            "chapter_name" to content.chapter(q.chapterId).title, "year" to q.year, "bianhao" to q.bianhao,
            "status" to when (last?.correct) { true -> "correct"; false -> "wrong"; null -> "unseen" },
            "accuracy" to accuracy(q.id), "is_favorite" to ((uid to q.id) in activity.favorites),
            "difficulty" to q.difficulty,
        )
    }

    /**
     * Smart test over a category: the user's three weakest answered chapters (lowest accuracy, at
     * least one answer) are the focus; their questions not yet answered right come first, then the
     * scope's unseen questions, then the rest; 20 at most. Without records it is a mixed sample.
     */
    private fun smartTest(c: Call): Map<String, Any?> {
        val uid = c.userId
        val category = c.query["category"]?.trim().orEmpty().ifEmpty { "全部" }
        val scope = scopeOf(category) ?: fail(404, "没有找到「$category」范围的题目")
        val last = lastAnswers(uid)
        val mine = activity.attemptsOf(uid)
        val byChapter = scope.map { it.chapterId }.distinct().mapNotNull { chId ->
            val answers = mine.filter { a -> content.question(a.questionId).chapterId == chId }
            if (answers.isEmpty()) null else Triple(chId, answers.size, percent(answers.count { it.correct }, answers.size))
        }.sortedWith(compareBy({ it.third }, { it.first }))
        val focus = byChapter.filter { it.third < 100.0 }.take(3)
        val focusIds = focus.map { it.first }.toSet()
        val first = scope.filter { it.chapterId in focusIds && last[it.id]?.correct != true }
        val unseen = scope.filter { it.id !in last && it !in first }.shuffled(random)
        val rest = scope.filter { it !in first && it !in unseen }.shuffled(random)
        val picked = (first + unseen + rest).take(20)
        val focusDtos = focus.map { (chId, answered, acc) ->
            val ch = content.chapter(chId)
            mapOf(
                "chapterId" to chId, "title" to ch.title, "subjectName" to content.subject(ch.subjectId).name,
                "answered" to answered, "accuracy" to acc,
            )
        }
        val message = if (focus.isEmpty()) "暂无薄弱章节记录，本轮为综合摸底"
        else "本轮侧重：" + focusDtos.joinToString("、") { it["title"] as String }
        return ok(message, "data" to picked.map { dto(it, uid) }, "focusChapters" to focusDtos)
    }

    /** The body's userId must be the token's user. */
    private fun sameUser(c: Call): Int {
        val uid = c.userId
        if (c.int("userId") != uid) fail(403, "用户身份不一致")
        return uid
    }

    /**
     * The AI can't be had here: the answer is put together from the question's own key and
     * analysis, the seeded law articles and the other questions' analyses that share words (two
     * Chinese characters in a row) with the user's question, and says when nothing matched.
     */
    private fun standInAnswer(q: Question, ask: String): String {
        val words = bigrams(ask) - stopWords
        fun score(text: String) = words.count { it in text }
        val articles = content.laws.flatMap { law -> law.content.split('\n').map { law to it.trim() } }
            .filter { it.second.isNotEmpty() }
            .map { Triple(it.first, it.second, score(it.second)) }
            .filter { it.third >= 2 }.sortedByDescending { it.third }.take(2)
        val others = content.questions.filter { it.id != q.id }
            .map { it to score(it.text + it.analysis) }
            .filter { it.second >= 2 }.sortedByDescending { it.second }.take(1)
        return buildString {
            append("（AI 助手暂不可用，以下内容由题库解析与法条检索自动整理，仅供参考）\n\n")
            append("本题正确答案：${q.answer.joinToString(",")}。\n")
            append("解析：${q.analysis}\n")
            if (articles.isNotEmpty()) {
                append("\n相关法条：\n")
                articles.forEach { (law, line, _) -> append("《${law.title}》${line}\n") }
            }
            if (others.isNotEmpty()) {
                append("\n相关题目解析：\n")
                others.forEach { (o, _) -> append("${o.text}\n${o.analysis}\n") }
            }
            if (articles.isEmpty() && others.isEmpty()) {
                append("\n未找到与你的问题直接相关的法条或其他题目解析。")
            }
        }.trimEnd()
    }

    private fun bigrams(text: String): Set<String> =
        Regex("[\\u4e00-\\u9fff]+").findAll(text).flatMap { m -> m.value.windowed(2) }.toSet()

    private val stopWords = setOf(
        "什么", "为什", "么选", "这个", "这道", "道题", "题目", "一下", "是否", "可以", "怎么", "如何",
        "请问", "选项", "答案", "不是", "还是", "哪个", "哪些", "为何", "是不", "不选", "么不",
    )

    private val dateTime = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss").withZone(ZoneId.systemDefault())
}
