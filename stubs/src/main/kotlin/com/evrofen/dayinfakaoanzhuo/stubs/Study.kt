// Study: the study cards of a subject (a card is a chapter: card id == chapter id), their
// completion per user, the chapter's textbook (sections and blocks for the rich reader, a flat
// title/content for the sentence reader) and who may read it, and what the daily check-in reads and
// writes of the user's study plan (the plan's items by day, completion, one-tap rescheduling of
// overdue items). Content from seed-catalog.json; the plan items themselves are made by
// save-exam-plan (the study plan's domain), both kept in Activity.
//
// A chapter's textbook is free for the first chapter of each subject; the others need a paid book
// or course order (Activity.paidOrders), which only a test can make (StubServer.markOrderPaid).
package com.evrofen.dayinfakaoanzhuo.stubs

import java.time.LocalDate
import java.time.LocalDateTime
import java.time.temporal.ChronoUnit

class Study(private val content: Content, private val activity: Activity) {

    fun routes(r: Router) {
        // ---- study cards ----
        r.get("ios-api/api/subjects/{subjectId}/study-cards") { c ->
            val subject = content.subject(c.pathInt("subjectId"))
            envelope(chaptersOf(subject.id).map { card(it, c.userId) })
        }
        r.get("ios-api/api/study-cards/{cardId}") { c ->
            envelope(card(content.chapter(c.pathInt("cardId")), c.userId))
        }
        r.post("ios-api/api/chapters/{chapterId}/study-card-complete") { c ->
            val chapter = content.chapter(c.pathInt("chapterId"))
            val done = c.optBool("isCompleted") ?: fail(400, "缺少参数：isCompleted")
            activity.setCompleted(c.userId, chapter.id, done)
            ok(if (done) "已标记完成" else "已取消完成")
        }

        // ---- the chapter's textbook ----
        r.get("ios-api/api/chapters/{chapterId}/book-availability") { c ->
            val chapter = content.chapter(c.pathInt("chapterId"))
            val free = isFree(chapter)
            envelope(mapOf(
                "chapter_id" to chapter.id, "has_access" to (free || hasPurchase(c.userId)), "is_free" to free,
            ))
        }
        r.get("ios-api/api/chapters/{chapterId}/book") { c ->
            val chapter = content.chapter(c.pathInt("chapterId"))
            if (!isFree(chapter) && !hasPurchase(c.userId)) fail(403, "本章教材需购买后阅读")
            envelope(book(chapter))
        }

        // ---- the daily check-in's part of the study plan ----
        r.get("ios-api/user-study-plan") { c ->
            val from = c.query["startDate"]?.let { date(it) }
            val to = c.query["endDate"]?.let { date(it) }
            val items = activity.planItems.filter {
                it.userId == c.userId && (from == null || !it.date.isBefore(from)) && (to == null || !it.date.isAfter(to))
            }
            val byDay = items.sortedWith(compareBy({ it.date }, { order(it.chapterId) }))
                .groupBy { it.date.toString() }
                .mapValues { (_, day) -> day.map { planItem(it) } }
            ok(null, "studyPlan" to byDay)
        }
        r.post("ios-api/update-study-card-status/{cardId}") { c ->
            val chapter = content.chapter(c.pathInt("cardId"))
            val done = c.optBool("isCompleted") ?: fail(400, "缺少参数：isCompleted")
            activity.setCompleted(c.userId, chapter.id, done)
            ok(if (done) "已打卡" else "已取消打卡")
        }
        r.post("ios-api/reschedule-study-plan") { c -> reschedule(c.userId) }
    }

    /**
     * Spreads the user's unfinished items of past days evenly over today … the exam date (today when
     * the exam date is missing or past), keeping their order, and records lastRescheduledAt in the
     * plan's questionnaire_data.
     */
    private fun reschedule(userId: Int): Map<String, Any?> {
        val plan = activity.examPlans[userId] ?: fail(400, "请先填写学习计划问卷")
        val today = LocalDate.now()
        val examDate = (plan["exam_date"] as? String)?.let { runCatching { LocalDate.parse(it.take(10)) }.getOrNull() }
        val end = if (examDate == null || examDate.isBefore(today)) today else examDate
        val overdue = activity.planItems
            .filter { it.userId == userId && it.date.isBefore(today) && !activity.isCompleted(userId, it.chapterId) }
            .sortedWith(compareBy({ it.date }, { order(it.chapterId) }))
        val days = ChronoUnit.DAYS.between(today, end).toInt() + 1
        val perDay = if (overdue.isEmpty()) 0 else (overdue.size + days - 1) / days
        overdue.forEachIndexed { i, item -> item.date = today.plusDays((i / perDay).toLong()) }
        val at = LocalDateTime.now().truncatedTo(ChronoUnit.SECONDS).toString()
        @Suppress("UNCHECKED_CAST")
        val questionnaire = (plan["questionnaire_data"] as? Map<String, Any?>).orEmpty()
        activity.examPlans[userId] = plan + ("questionnaire_data" to questionnaire + ("lastRescheduledAt" to at))
        return ok(
            if (overdue.isEmpty()) "没有逾期未完成的卡片" else "已重排 ${overdue.size} 张卡片",
            "moved" to overdue.size, "overdue" to overdue.size, "cardsPerDay" to perDay,
            "windowStart" to today.toString(), "examDate" to end.toString(), "lastRescheduledAt" to at,
        )
    }

    private fun chaptersOf(subjectId: Int): List<Chapter> =
        content.chapters.filter { it.subjectId == subjectId }.sortedBy { it.order }

    private fun order(chapterId: Int): Int = content.chapters.firstOrNull { it.id == chapterId }?.order ?: 0

    private fun isFree(chapter: Chapter): Boolean = chaptersOf(chapter.subjectId).firstOrNull()?.id == chapter.id

    private fun hasPurchase(userId: Int): Boolean =
        activity.paidOrders(userId).any { it.kind == "book" || it.kind == "course" }

    private fun date(text: String): LocalDate =
        runCatching { LocalDate.parse(text.take(10)) }.getOrNull() ?: fail(400, "日期格式应为 yyyy-MM-dd")

    /** StudyCardDto: the card's texts from the seed, counts from the MCQ bank and the user's answers. */
    private fun card(ch: Chapter, userId: Int): Map<String, Any?> {
        val questions = content.questions.filter { it.chapterId == ch.id }
        val ids = questions.map { it.id }.toSet()
        // The latest answer to each question of the chapter counts.
        val latest = activity.attemptsOf(userId).filter { it.questionId in ids }
            .groupBy { it.questionId }.mapValues { (_, answers) -> answers.maxBy { it.at } }
        val text = ch.extra
        return linkedMapOf<String, Any?>(
            "id" to ch.id, "title" to ch.title, "order_number" to ch.order, "subject_id" to ch.subjectId,
            "card_type" to (text["card_type"] ?: "chapter"), "content" to text["content"],
            "video_url" to text["video_url"], "video_length" to text["video_length"],
            "word_count" to flatText(ch).count { !it.isWhitespace() },
            "section_count" to text.obj("book").list("sections").size,
            "transcript" to text["transcript"], "key_notes" to text["key_notes"], "homework" to text["homework"],
            "homework_count" to ((text["homework_count"] as? Number)?.toInt() ?: 0),
            "mcq_count" to questions.size,
            "subject_count" to questions.count { it.type == "subject" },
            "mock_count" to questions.count { it.type == "mock" },
            "basic_count" to questions.count { it.type == "basic" },
            "attempted" to latest.size, "correct" to latest.values.count { it.correct },
            "is_completed" to activity.isCompleted(userId, ch.id),
        )
    }

    /** StudyPlanItemDto: the card of a plan item (its id is the card's). */
    private fun planItem(item: PlanItem): Map<String, Any?> {
        val card = card(content.chapter(item.chapterId), item.userId)
        return mapOf(
            "id" to item.chapterId, "title" to card["title"], "videoLength" to (card["video_length"] ?: ""),
            "homeworkCount" to card["homework_count"], "mcqCount" to card["mcq_count"],
            "word_count" to card["word_count"], "isCompleted" to card["is_completed"],
        )
    }

    /**
     * The textbook of a chapter: BookChapterContentDto's fields (chapter, meta, sections with their
     * blocks, videos) and, for the sentence reader, a flat title and content.
     */
    private fun book(ch: Chapter): Map<String, Any?> {
        val book = ch.extra.obj("book")
        val sections = book.list("sections").mapIndexed { si, s ->
            val sectionId = ch.id * 100 + si + 1
            fixInts(s) as Map<*, *> + mapOf(
                "id" to sectionId, "chapter_id" to ch.id,
                "blocks" to s.list("blocks").mapIndexed { bi, b -> block(b, sectionId, bi) },
                "videos" to s.list("videos").map { fixInts(it) },
            )
        }
        return linkedMapOf(
            "chapter" to mapOf("id" to ch.id, "subject_id" to ch.subjectId, "title" to ch.title, "order_number" to ch.order),
            "meta" to book["meta"]?.let { fixInts(it) as Map<*, *> + ("chapter_id" to ch.id) },
            "sections" to sections,
            "chapter_main_video" to book["chapter_main_video"]?.let { fixInts(it) },
            "extra_videos" to book.list("extra_videos").map { fixInts(it) },
            "title" to ch.title,
            "content" to flatText(ch),
        )
    }

    /** BookBlockDto; a comparison table's rows travel as a JSON string in content. */
    private fun block(b: Map<String, Any?>, sectionId: Int, index: Int): Map<String, Any?> {
        val fields = (fixInts(b) as Map<*, *>).entries.associate { (k, v) -> k.toString() to v }
        val table = fields["table"]
        return fields - "table" + mapOf(
            "id" to sectionId * 100 + index + 1, "section_id" to sectionId, "block_order" to index + 1,
            "content" to (if (table != null) Json.write(table) else fields["content"]),
        )
    }

    /** The chapter's textbook as plain text, one block a line: what the sentence reader shows. */
    private fun flatText(ch: Chapter): String = ch.extra.obj("book").list("sections").joinToString("\n") { s ->
        val head = listOfNotNull((s["section_number"] as? Number)?.let { "第${it.toInt()}节" }, s["title"] as? String)
            .joinToString(" ")
        (listOf(head) + s.list("blocks").map { blockText(it) }).joinToString("\n")
    }

    private fun blockText(b: Map<String, Any?>): String {
        val text = b["content"] as? String ?: ""
        val meta = b.obj("metadata")
        return when (b["block_type"]) {
            "law_article" -> "【${listOfNotNull(meta["law_name"], meta["article"]).joinToString(" ")}】$text"
            "real_exam" -> "【${b["title"] ?: "真题"}】$text"
            "answer" -> "正确答案：${meta["correct"] ?: ""}。$text"
            "comparison_table" -> {
                val table = b.obj("table")
                val headers = (table["headers"] as? List<*>).orEmpty().joinToString("｜")
                val rows = (table["rows"] as? List<*>).orEmpty().map { (it as? List<*>).orEmpty().joinToString("｜") }
                (listOfNotNull(b["title"] as? String, headers) + rows).joinToString("\n")
            }
            "key_point", "mnemonic", "definition" -> listOfNotNull(b["title"] as? String, text).joinToString("：")
            else -> text
        }
    }

    /** Moshi reads every JSON number as Double: whole numbers go back out as Int, at any depth. */
    private fun fixInts(v: Any?): Any? = when (v) {
        is Double -> if (v == Math.floor(v) && !v.isInfinite() && Math.abs(v) < Int.MAX_VALUE) v.toInt() else v
        is Map<*, *> -> v.entries.associate { (k, x) -> k.toString() to fixInts(x) }
        is List<*> -> v.map { fixInts(it) }
        else -> v
    }
}
