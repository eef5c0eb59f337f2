// Content and per-user records that several domains share. The content is seeded from plain data
// files in this module's resources, one per owner (seed-catalog.json: subjects and chapters;
// seed-questions.json: the MCQ bank; seed-laws.json: the law library; further domains add their
// own); a missing file is simply empty. The per-user records (answers, favourites, notes, AI
// questions, orders) are what the practice, stats, notes, AI and payment domains read and write.
package com.evrofen.dayinfakaoanzhuo.stubs

/** A subject of the bank; category is its paper, "卷一" or "卷二". */
class Subject(val id: Int, val name: String, val category: String) {
    fun dto(): Map<String, Any?> = mapOf("id" to id, "name" to name, "category" to category)
}

/** A chapter; it is also the subject's study card (card id == chapter id). [extra] holds the card's texts. */
class Chapter(val id: Int, val subjectId: Int, val title: String, val order: Int, val extra: Map<String, Any?>)

/** One MCQ; [answer] holds the right option letters, sorted. type: basic / mock / subject. */
class Question(
    val id: Int, val subjectId: Int, val chapterId: Int, val type: String, val questionType: String,
    val text: String, val options: Map<String, String>, val answer: List<String>, val analysis: String,
    val year: String?, val bianhao: String?, val difficulty: Int,
)

class LawCategory(val id: Int, val name: String)

class Law(val id: Int, val categoryId: Int, val title: String, val source: String, val content: String)

class Content(private val load: (String) -> Map<String, Any?>) {
    val subjects: List<Subject> = load("seed-catalog.json").list("subjects").map {
        Subject(it.int("id"), it.string("name"), it.string("category"))
    }
    val chapters: List<Chapter> = load("seed-catalog.json").list("chapters").map {
        Chapter(it.int("id"), it.int("subjectId"), it.string("title"), it.int("order"), it)
    }
    val questions: List<Question> = load("seed-questions.json").list("questions").map {
        Question(
            it.int("id"), it.int("subjectId"), it.int("chapterId"), it.string("type"),
            (it["questionType"] as? String) ?: "single", it.string("question"),
            (it["options"] as Map<*, *>).entries.associate { (k, v) -> k.toString() to v.toString() },
            (it["answer"] as List<*>).map { a -> a.toString() }.sorted(), it.string("analysis"),
            it["year"] as? String, it["bianhao"] as? String, (it["difficulty"] as? Number)?.toInt() ?: 2,
        )
    }
    val lawCategories: List<LawCategory> = load("seed-laws.json").list("categories").map {
        LawCategory(it.int("id"), it.string("name"))
    }
    val laws: List<Law> = load("seed-laws.json").list("laws").map {
        Law(it.int("id"), it.int("categoryId"), it.string("title"), it.string("source"), it.string("content"))
    }

    fun subject(id: Int): Subject = subjects.firstOrNull { it.id == id } ?: fail(404, "科目不存在")
    fun chapter(id: Int): Chapter = chapters.firstOrNull { it.id == id } ?: fail(404, "章节不存在")
    fun question(id: Int): Question = questions.firstOrNull { it.id == id } ?: fail(404, "题目不存在")
}

/** One answer a user gave; [answer] sorted letters. */
class Attempt(val userId: Int, val questionId: Int, val answer: List<String>, val correct: Boolean, val seconds: Int, val at: Long)

class Note(val id: Int, val userId: Int, val questionId: Int?, var type: String, var content: String, val createdAt: Long, var updatedAt: Long)

/** A question a user asked the AI about an MCQ while practising (qa_items). */
class QaItem(val id: Int, val userId: Int, val questionId: Int, val userQuestion: String, val answer: String, val createdAt: Long)

/** An order; kind: course / book / fortune. Unpaid until a payment service says so (here: a test). */
class Order(val orderId: String, val userId: Int, val kind: String, val productId: String, val amount: Double, val createdAt: Long) {
    var status: String = "pending"
    var paidAt: Long? = null
}

/** Per-user records shared by the domains. */
class Activity {
    val attempts = mutableListOf<Attempt>()
    val favorites = mutableSetOf<Pair<Int, Int>>()   // (userId, questionId)
    val notes = mutableListOf<Note>()
    val qaItems = mutableListOf<QaItem>()
    val orders = mutableListOf<Order>()
    private var nextId = 1

    fun newId(): Int = nextId++

    fun attemptsOf(userId: Int): List<Attempt> = attempts.filter { it.userId == userId }

    fun paidOrders(userId: Int): List<Order> = orders.filter { it.userId == userId && it.status == "paid" }

    /** userId → the study cards (chapter ids) the user has completed; the study plan's cards share it. */
    val completedCards = HashMap<Int, MutableSet<Int>>()

    fun isCompleted(userId: Int, chapterId: Int): Boolean = completedCards[userId]?.contains(chapterId) == true

    fun setCompleted(userId: Int, chapterId: Int, done: Boolean) {
        val set = completedCards.getOrPut(userId) { mutableSetOf() }
        if (done) set += chapterId else set -= chapterId
    }
}

fun Map<String, Any?>.int(key: String): Int = (this[key] as Number).toInt()

fun Map<String, Any?>.string(key: String): String = this[key] as String
