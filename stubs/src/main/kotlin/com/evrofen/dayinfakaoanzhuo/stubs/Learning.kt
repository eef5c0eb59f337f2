// Learning: the personal study plan (made from the questionnaire's dates over the seeded chapters,
// overdue cards rescheduled, cards moved and marked done), the user's notes, the lecturers' live
// courses and their videos, and the course / book packages with their prices (seed-learning.json).
// The packages are sold through ios-api/create-payment-intent (the payment domain), which prices an
// order by [Learning.product]: the app never sends an amount.
package com.evrofen.dayinfakaoanzhuo.stubs

import java.time.Instant
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit

/** A course package (kind "course", id = courseId) or a book package (kind "book", id = productId). */
class Product(
    val kind: String, val id: String, val title: String, val price: Double,
    /** course: the purchaseStatus it gives (keguan / zhuguan / allzhuke) for [days] days. */
    val grants: String?, val days: Int?,
    /** The papers (卷一 / 卷二) whose chapter books it opens. */
    val categories: List<String>,
)

class LiveCourse(
    val id: Int, val title: String, val desc: String, val instructorName: String, val cover: String,
    val startsAt: LocalDateTime, val durationMinutes: Long, val videoUrl: String, val description: String,
) {
    fun status(now: LocalDateTime): String = when {
        now.isBefore(startsAt) ->
            "即将开始 " + startsAt.format(DateTimeFormatter.ofPattern(if (startsAt.year == now.year) "M月d日 HH:mm" else "yyyy年M月d日 HH:mm"))
        now.isBefore(startsAt.plusMinutes(durationMinutes)) -> "直播中"
        else -> "回放"
    }
}

/** A user's plan: the questionnaire's answers and the date of each chapter (card id == chapter id). */
class StudyPlan(
    val examType: String, val startDate: LocalDate, val examDate: LocalDate,
    val questionnaire: MutableMap<String, Any?>,
) {
    val dates = LinkedHashMap<Int, LocalDate>()
}

class Learning(
    private val accounts: Accounts,
    private val content: Content,
    private val activity: Activity,
    seed: Map<String, Any?>,
) {
    private val products: List<Product> =
        seed.list("coursePackages").map {
            Product("course", it.int("courseId").toString(), it.string("title"), (it["price"] as Number).toDouble(),
                it.string("grants"), it.int("days"), (it["categories"] as List<*>).map { c -> c.toString() })
        } + seed.list("bookPackages").map {
            Product("book", it.string("productId"), it.string("title"), (it["price"] as Number).toDouble(),
                null, null, (it["categories"] as List<*>).map { c -> c.toString() })
        }
    private val liveCourses: List<LiveCourse> = seed.list("liveCourses").map {
        LiveCourse(it.int("id"), it.string("title"), it.string("desc"), it.string("instructorName"), it.string("cover"),
            LocalDateTime.parse(it.string("startsAt")), it.int("durationMinutes").toLong(), it.string("videoUrl"),
            it.string("description"))
    }
    private val plans = HashMap<Int, StudyPlan>()

    /** The package an order is for: by courseId (course) or productId (book); null if there is none. */
    fun product(courseId: Int?, productId: String?): Product? = when {
        courseId != null -> products.firstOrNull { it.kind == "course" && it.id == courseId.toString() }
        productId != null -> products.firstOrNull { it.kind == "book" && it.id == productId }
        else -> null
    }

    /** The package an order is for, or null. */
    fun product(order: Order): Product? =
        if (order.kind == "course") product(order.productId.toIntOrNull(), null) else product(null, order.productId)

    fun routes(r: Router) {
        // ---- the study plan ----
        r.post("ios-api/save-exam-plan") { c ->
            accounts.user(c.userId)
            val examType = c.str("examType")
            if (examType !in setOf("客观题", "主观题")) fail(400, "考试类型只能是客观题或主观题")
            val start = date(c.str("startDate"), "开始日期")
            val exam = date(c.str("examDate"), "考试日期")
            if (!exam.isAfter(start)) fail(400, "开始日期必须在考试日之前")
            @Suppress("UNCHECKED_CAST")
            val answers = (c.body["questionnaireData"] as? Map<String, Any?>).orEmpty().toMutableMap()
            answers.remove("lastRescheduledAt")
            val plan = StudyPlan(examType, start, exam, answers)
            val chapters = content.chapters.sortedWith(compareBy({ it.subjectId }, { it.order }))
            if (chapters.isEmpty()) fail(404, "暂无可排的章节")
            // Spread the chapters evenly over [start, exam): chapter i on day i * days / n.
            val days = ChronoUnit.DAYS.between(start, exam)
            chapters.forEachIndexed { i, ch -> plan.dates[ch.id] = start.plusDays(i * days / chapters.size) }
            plans[c.userId] = plan
            ok("已为你生成 $days 天的学习计划，共 ${chapters.size} 张卡片")
        }
        r.get("ios-api/exam-plan") { c ->
            val plan = plans[c.userId] ?: return@get envelope(null, "尚未制定学习计划")
            envelope(mapOf(
                "exam_type" to plan.examType,
                "start_date" to plan.startDate.toString(),
                "exam_date" to plan.examDate.toString(),
                "total_study_days" to ChronoUnit.DAYS.between(plan.startDate, plan.examDate).toInt(),
                "questionnaire_data" to plan.questionnaire,
            ))
        }
        r.get("ios-api/user-study-plan") { c ->
            val plan = plans[c.userId] ?: return@get ok(null, "studyPlan" to emptyMap<String, Any?>())
            val from = c.query["startDate"]?.let { date(it, "startDate") } ?: LocalDate.MIN
            val to = c.query["endDate"]?.let { date(it, "endDate") } ?: LocalDate.MAX
            val byDate = plan.dates.entries
                .filter { (_, d) -> !d.isBefore(from) && !d.isAfter(to) }
                .sortedBy { it.value }
                .groupBy({ it.value.toString() }, { planItem(c.userId, content.chapter(it.key)) })
            ok(null, "studyPlan" to byDate)
        }
        r.post("ios-api/update-study-card-status/{cardId}") { c ->
            val chapter = content.chapter(c.pathInt("cardId"))
            val done = c.optBool("isCompleted") ?: fail(400, "缺少参数：isCompleted")
            activity.setCompleted(c.userId, chapter.id, done)
            ok(if (done) "已完成" else "已取消完成")
        }
        r.post("ios-api/reschedule-study-plan") { c ->
            val plan = plans[c.userId] ?: fail(404, "请先填写问卷生成学习计划")
            val today = LocalDate.now()
            if (!plan.examDate.isAfter(today)) fail(400, "考试日已过，请重新填写问卷")
            val overdue = plan.dates.entries
                .filter { (id, d) -> d.isBefore(today) && !activity.isCompleted(c.userId, id) }
                .sortedBy { it.value }
                .map { it.key }
            // Spread the overdue cards evenly from today to the day before the exam.
            val days = ChronoUnit.DAYS.between(today, plan.examDate)
            overdue.forEachIndexed { i, id -> plan.dates[id] = today.plusDays(i * days / overdue.size) }
            val perDay = if (overdue.isEmpty()) 0 else ((overdue.size + days - 1) / days).toInt()
            val at = LocalDateTime.now().withNano(0).toString()
            plan.questionnaire["lastRescheduledAt"] = at
            ok(if (overdue.isEmpty()) "没有逾期的卡片" else "已重排 ${overdue.size} 张逾期卡片",
                "moved" to overdue.size, "overdue" to overdue.size, "cardsPerDay" to perDay,
                "windowStart" to today.toString(), "examDate" to plan.examDate.toString(), "lastRescheduledAt" to at)
        }
        r.post("ios-api/move-study-card") { c ->
            val plan = plans[c.userId] ?: fail(404, "请先填写问卷生成学习计划")
            val cardId = c.int("cardId")
            if (cardId !in plan.dates) fail(404, "该卡片不在你的学习计划中")
            val to = date(c.str("toDate"), "目标日期")
            if (to.isBefore(LocalDate.now())) fail(400, "只能顺延到今天或之后")
            if (!to.isBefore(plan.examDate)) fail(400, "不能晚于考试日")
            plan.dates[cardId] = to
            ok("已顺延到 $to", "cardId" to cardId, "scheduledDate" to to.toString())
        }

        // ---- notes ----
        r.get("ios-api/api/user-notes") { c ->
            envelope(activity.notes.filter { it.userId == c.userId }.sortedByDescending { it.createdAt }.map(::noteDto))
        }
        r.delete("ios-api/delete-note") { c ->
            ownUser(c)
            val id = c.int("noteId")
            if (!activity.notes.removeIf { it.id == id && it.userId == c.userId }) fail(404, "笔记不存在")
            ok("已删除")
        }

        // ---- live courses and their videos ----
        r.get("ios-api/live-courses") { _ ->
            val now = LocalDateTime.now()
            envelope(liveCourses.sortedByDescending { it.startsAt }.map {
                mapOf("id" to it.id, "cover" to it.cover, "title" to it.title, "desc" to it.desc,
                    "instructorName" to it.instructorName, "status" to it.status(now))
            })
        }
        r.get("ios-api/api/course-video/{courseId}") { c ->
            val course = liveCourses.firstOrNull { it.id == c.pathInt("courseId") } ?: fail(404, "课程不存在")
            val started = !LocalDateTime.now().isBefore(course.startsAt)
            envelope(mapOf("title" to course.title, "description" to course.description,
                "video_url" to course.videoUrl.takeIf { started }))
        }
    }

    private fun planItem(userId: Int, ch: Chapter): Map<String, Any?> = mapOf(
        "id" to ch.id,
        "title" to "${content.subject(ch.subjectId).name} · ${ch.title}",
        "videoLength" to (ch.extra["video_length"] as? String ?: ""),
        "mcqCount" to content.questions.count { it.chapterId == ch.id },
        "word_count" to ((ch.extra["word_count"] as? Number)?.toInt() ?: 0),
        "homeworkCount" to ((ch.extra["homework_count"] as? Number)?.toInt() ?: 0),
        "isCompleted" to activity.isCompleted(userId, ch.id),
    )

    private fun noteDto(n: Note): Map<String, Any?> {
        val q = n.questionId?.let { id -> content.questions.firstOrNull { it.id == id } }
        val ch = q?.let { content.chapters.firstOrNull { c -> c.id == it.chapterId } }
        val subject = q?.let { content.subjects.firstOrNull { s -> s.id == it.subjectId } }
        return mapOf(
            "id" to n.id, "user_id" to n.userId, "question_id" to n.questionId, "notetype" to n.type,
            "content" to n.content, "note_content" to n.content,
            "subject_id" to subject?.id, "chapter_id" to ch?.id,
            "subject_name" to subject?.name, "chapter_name" to ch?.title,
            "created_at" to time(n.createdAt), "updated_at" to time(n.updatedAt),
        )
    }

    /** The body's userId (the app sends it) must be the token's user. */
    private fun ownUser(c: Call) {
        val id = c.optInt("userId") ?: fail(400, "缺少参数：userId")
        if (id != c.userId) fail(403, "无权操作其他用户的笔记")
    }

    private fun date(text: String, what: String): LocalDate =
        runCatching { LocalDate.parse(text.take(10)) }.getOrNull() ?: fail(400, "${what}格式不正确")

    private fun time(millis: Long): String =
        LocalDateTime.ofInstant(Instant.ofEpochMilli(millis), ZoneId.systemDefault())
            .format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"))
}
