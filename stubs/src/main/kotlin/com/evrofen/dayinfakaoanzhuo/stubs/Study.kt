// Study: the study cards of a subject (a card is a chapter: card id == chapter id), their
// completion per user, the chapter's textbook (sections and blocks for the rich reader, a flat
// title/content for the sentence reader) and who may read it. Content from seed-catalog.json. The
// daily check-in reads and writes the user's study plan through the study plan's domain (Learning).
//
// A chapter's textbook is free for the first three chapters of each subject; the others need a paid
// order (Activity.paidOrders) whose package opens the subject's paper (Product.categories), which
// only a test can make (StubServer.markOrderPaid).
package com.evrofen.dayinfakaoanzhuo.stubs

class Study(private val content: Content, private val activity: Activity, private val learning: Learning) {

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
                "chapter_id" to chapter.id, "has_access" to (free || hasPurchase(c.userId, chapter)), "is_free" to free,
            ))
        }
        r.get("ios-api/api/chapters/{chapterId}/book") { c ->
            val chapter = content.chapter(c.pathInt("chapterId"))
            if (!isFree(chapter) && !hasPurchase(c.userId, chapter)) fail(403, "本章教材需购买后阅读")
            envelope(book(chapter))
        }
    }

    private fun chaptersOf(subjectId: Int): List<Chapter> =
        content.chapters.filter { it.subjectId == subjectId }.sortedBy { it.order }

    private fun isFree(chapter: Chapter): Boolean = chaptersOf(chapter.subjectId).take(3).any { it.id == chapter.id }

    private fun hasPurchase(userId: Int, chapter: Chapter): Boolean {
        val paper = content.subject(chapter.subjectId).category
        return activity.paidOrders(userId).any { learning.product(it)?.categories?.contains(paper) == true }
    }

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
