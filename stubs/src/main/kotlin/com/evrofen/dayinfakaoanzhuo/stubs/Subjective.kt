// Subjective (主观题) exams: categories, questions with reference answers, real-exam years, the full
// simulation paper, grading of free-text answers, each user's graded papers and remaining attempts.
// Content comes from seed-subjective.json (a question's year is the real-exam year it belongs to);
// the graded papers live in memory.
package com.evrofen.dayinfakaoanzhuo.stubs

import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

class SubjectiveCategory(val id: Int, val name: String, val description: String, val order: Int)

class SubjectiveQuestion(
    val id: Int, val categoryId: Int, val year: String?, val title: String, val body: String,
    val referenceAnswer: String, val keywords: List<String>, val number: Int, val order: Int,
)

/** One graded question of a paper. */
class GradedAnswer(
    val questionId: Int, val answer: String, val score: Double, val fullScore: Double,
    val matched: List<String>, val missed: List<String>, val correct: Boolean,
)

/** One graded paper (UserExamResultDto on the wire). */
class ExamResult(
    val id: Int, val userId: Int, val examType: String, val timeTaken: Int,
    val answers: List<GradedAnswer>, val submittedAt: String,
) {
    val score: Double get() = round1(answers.sumOf { it.score })
    val full: Double get() = answers.sumOf { it.fullScore }
}

class Subjective(seed: Map<String, Any?>, private val accounts: Accounts) {
    private val categories = seed.list("categories").map {
        SubjectiveCategory(it.int("id"), it.string("name"), (it["description"] as? String).orEmpty(), it.int("order"))
    }.sortedBy { it.order }
    private val questions = seed.list("questions").map {
        SubjectiveQuestion(
            it.int("id"), it.int("categoryId"), it["year"] as? String, it.string("title"), it.string("body"),
            it.string("referenceAnswer"), (it["keywords"] as List<*>).map { k -> k.toString() },
            it.int("number"), it.int("order"),
        )
    }
    private val attemptsPerUser = (seed["attemptsPerUser"] as? Number)?.toInt() ?: 10
    private val pointsPerQuestion = (seed["pointsPerQuestion"] as? Number)?.toDouble() ?: 10.0

    private val results = mutableListOf<ExamResult>()
    private var nextId = 1

    fun remaining(userId: Int): Int = (attemptsPerUser - results.count { it.userId == userId }).coerceAtLeast(0)

    fun routes(r: Router) {
        r.get("api/zhuguanti-categories") { _ -> envelope(categories.map { it.dto() }) }
        r.get("api/zhuguanti-questions/{categoryId}") { c ->
            val id = c.pathInt("categoryId")
            if (categories.none { it.id == id }) fail(404, "分类不存在")
            envelope(questions.filter { it.categoryId == id }.sortedBy { it.order }.map { it.dto() })
        }
        r.get("api/real-exam-questions/{year}") { c ->
            val year = c.params["year"].orEmpty()
            if (!year.matches(Regex("\\d{4}"))) fail(400, "年份格式错误")
            // A year with no questions answers an empty list (the app shows 暂无该年份真题).
            envelope(questions.filter { it.year == year }
                .sortedWith(compareBy({ catOrder(it.categoryId) }, { it.order })).map { it.dto() })
        }
        // 全真模拟: one question of each category, in the categories' order, as the real paper is
        // built. Within a category the question is drawn at random among those this user has had
        // graded the fewest times, so successive papers go through the bank.
        r.get("api/full-simulation-questions") { c ->
            val seen = results.filter { it.userId == c.userId }.flatMap { it.answers }.groupingBy { it.questionId }.eachCount()
            val paper = categories.mapNotNull { cat ->
                val pool = questions.filter { it.categoryId == cat.id }
                val least = pool.minOfOrNull { seen[it.id] ?: 0 } ?: return@mapNotNull null
                pool.filter { (seen[it.id] ?: 0) == least }.random()
            }
            envelope(paper.map { it.dto() })
        }
        r.post("api/submit-exam") { c ->
            val userId = c.userId
            accounts.user(userId)
            if (remaining(userId) <= 0) fail(403, "评卷次数已用完")
            val answers = c.body["answers"] as? Map<*, *> ?: fail(400, "缺少参数：answers")
            val graded = answers.map { (k, v) ->
                val q = k.toString().toIntOrNull()?.let { id -> questions.firstOrNull { it.id == id } }
                    ?: fail(400, "题目不存在：$k")
                grade(q, (v as? String).orEmpty())
            }
            val result = ExamResult(
                nextId++, userId, c.optStr("examType") ?: "subjective", (c.optInt("timeTaken") ?: 0).coerceAtLeast(0),
                graded, LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")),
            )
            results += result
            envelope(result.dto(), "评卷完成")
        }
        // The user's graded papers, newest first.
        r.get("api/user-exam-results") { c ->
            envelope(results.filter { it.userId == c.userId }.sortedByDescending { it.id }.map { it.dto() })
        }
        r.get("api/user-remaining-attempts") { c -> envelope(mapOf("remainingAttempts" to remaining(c.userId))) }
    }

    /**
     * Grading rule for a free-text answer. The question's keywords come from its reference answer
     * (seed "keywords"). Both the answer and each keyword are compared without whitespace and
     * without case; a keyword counts when the answer contains it. The question is worth
     * pointsPerQuestion (10): score = points × found keywords ÷ all keywords, to one decimal. An
     * empty (or blank) answer scores zero. The answer counts as correct when it holds at least 60%
     * of the keywords. A paper's score is the sum over the questions it answers.
     */
    private fun grade(q: SubjectiveQuestion, answer: String): GradedAnswer {
        val text = answer.normalized()
        val (found, missed) = if (text.isEmpty()) emptyList<String>() to q.keywords
        else q.keywords.partition { text.contains(it.normalized()) }
        val score = if (q.keywords.isEmpty()) 0.0 else round1(pointsPerQuestion * found.size / q.keywords.size)
        val correct = q.keywords.isNotEmpty() && found.size * 10 >= q.keywords.size * 6
        return GradedAnswer(q.id, answer, score, pointsPerQuestion, found, missed, correct)
    }

    private fun String.normalized(): String = filterNot { it.isWhitespace() }.lowercase()

    private fun catOrder(categoryId: Int): Int = categories.firstOrNull { it.id == categoryId }?.order ?: Int.MAX_VALUE

    private fun SubjectiveCategory.dto(): Map<String, Any?> =
        mapOf("id" to id, "name" to name, "description" to description, "order_number" to order)

    private fun SubjectiveQuestion.dto(): Map<String, Any?> = mapOf(
        "id" to id, "category_id" to categoryId, "year" to year, "question_title" to title,
        "question_body" to body, "reference_answer" to referenceAnswer, "keywords" to keywords.joinToString("、"),
        "question_number" to number, "display_order" to order,
    )

    private fun ExamResult.dto(): Map<String, Any?> = mapOf(
        "id" to id, "exam_type" to examType, "score" to score, "time_taken" to timeTaken,
        "total_questions" to answers.size, "correct_count" to answers.count { it.correct },
        "created_at" to submittedAt, "submitted_at" to submittedAt,
        "total_score" to plain(score), "total_possible_score" to plain(full),
        "exam_results" to answers.map {
            mapOf(
                "questionId" to it.questionId, "answer" to it.answer, "score" to it.score,
                "fullScore" to it.fullScore, "matchedKeywords" to it.matched,
                "missedKeywords" to it.missed, "is_correct" to it.correct,
            )
        },
    )
}

private fun round1(v: Double): Double = Math.round(v * 10) / 10.0

/** 80.0 → "80", 23.3 → "23.3". */
private fun plain(v: Double): String = if (v % 1.0 == 0.0) v.toLong().toString() else v.toString()
