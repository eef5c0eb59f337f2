// Quiz stats: the quiz tab's numbers, a subject's chapters with progress, per-type counts, weekly
// activity, practice analytics and score prediction. Nothing is stored here: every answer is
// computed from the user's recorded answers (Activity.attempts, written by the practice domain) over
// the seeded bank (Content.questions) and catalogue (Content.subjects, Content.chapters).
//
// Terms used below: an "answer" is one attempt (answering a question twice counts twice); "done" is
// the number of distinct questions answered; accuracy is right answers / answers, in percent.
package com.evrofen.dayinfakaoanzhuo.stubs

import java.time.DayOfWeek
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId
import java.time.temporal.TemporalAdjusters
import kotlin.math.exp
import kotlin.math.roundToInt

class QuizStats(private val content: Content, private val activity: Activity) {
    private val zone: ZoneId = ZoneId.systemDefault()

    private class Answer(val attempt: Attempt, val question: Question)

    fun routes(r: Router) {
        r.get("ios-api/total-question-count") { _ -> envelope(mapOf("total" to content.questions.size)) }

        r.get("ios-api/user-stats") { c ->
            val answers = answers(c.userId)
            envelope(mapOf(
                "totalQuestions" to answers.size,
                "correctAnswers" to answers.count { it.attempt.correct },
                "totalTime" to answers.sumOf { it.attempt.seconds.toLong() },
            ))
        }

        // Weeks start on Monday; only weeks with answers are listed, oldest first.
        r.get("ios-api/weekly-statistics") { c ->
            val year = c.query["year"]?.toIntOrNull()
            val subjectId = c.query["subjectId"]?.toIntOrNull()
            val answers = answers(c.userId).filter { subjectId == null || it.question.subjectId == subjectId }
            val weeks = answers.groupBy { day(it).with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY)) }
                .filterKeys { year == null || it.year == year }
                .toSortedMap()
            envelope(weeks.map { (start, list) ->
                mapOf(
                    "user_id" to c.userId, "subject_id" to subjectId, "week_start" to start.toString(),
                    "questions_attempted" to list.size, "correct_answers" to list.count { it.attempt.correct },
                    "total_time" to list.sumOf { it.attempt.seconds.toLong() },
                )
            })
        }

        // Per question type of one subject: basic / mock / subject.
        r.get("ios-api/mcq-subject-stats/{subjectId}") { c ->
            val subject = content.subject(c.pathInt("subjectId"))
            val bank = content.questions.filter { it.subjectId == subject.id }
            val answers = answers(c.userId).filter { it.question.subjectId == subject.id }
            envelope(TYPES.associateWith { t -> typeStat(bank.filter { it.type == t }, answers.filter { it.question.type == t }) })
        }

        r.get("ios-api/api/chapters/{chapterId}/stats") { c ->
            val chapter = content.chapter(c.pathInt("chapterId"))
            val bank = content.questions.filter { it.chapterId == chapter.id }
            val answers = answers(c.userId).filter { it.question.chapterId == chapter.id }
            envelope(mapOf("all" to typeStat(bank, answers)) +
                TYPES.associateWith { t -> typeStat(bank.filter { it.type == t }, answers.filter { it.question.type == t }) })
        }

        // A subject's chapters with their question counts and the user's progress: attempted = the
        // chapter's questions answered at least once, correct = those whose latest answer was right.
        r.get("ios-api/api/subjects/{subjectId}/question-chapters") { c ->
            val subject = content.subject(c.pathInt("subjectId"))
            val answers = answers(c.userId)
            envelope(content.chapters.filter { it.subjectId == subject.id }.sortedBy { it.order }.map { ch ->
                val bank = content.questions.filter { it.chapterId == ch.id }
                val latest = answers.filter { it.question.chapterId == ch.id }
                    .groupBy { it.question.id }.mapValues { (_, l) -> l.maxBy { it.attempt.at } }
                mapOf(
                    "id" to ch.id, "title" to ch.title, "order_number" to ch.order, "subject_id" to ch.subjectId,
                    "mcq_count" to bank.size,
                    "subject_count" to bank.count { it.type == "subject" },
                    "mock_count" to bank.count { it.type == "mock" },
                    "basic_count" to bank.count { it.type == "basic" },
                    "attempted" to latest.size,
                    "correct" to latest.values.count { it.attempt.correct },
                )
            })
        }

        r.get("ios-api/practice-analytics") { c -> envelope(analytics(c.userId)) }

        // Per subject answered: the prediction is the subject's accuracy as a score out of 100.
        r.get("api/user-subject-predictions") { c ->
            envelope(bySubject(answers(c.userId)).map { (subject, list) ->
                val acc = accuracy(list)
                mapOf(
                    "subjectId" to subject.id, "subjectName" to subject.name, "answered" to list.size,
                    "correct" to list.count { it.attempt.correct }, "accuracy" to acc, "predictedScore" to acc,
                )
            })
        }
    }

    private fun analytics(userId: Int): Map<String, Any?> {
        val answers = answers(userId)
        val today = LocalDate.now(zone)
        val trend = answers.filter { !day(it).isBefore(today.minusDays(29)) }
            .groupBy { day(it) }.toSortedMap().map { (d, list) ->
                mapOf("date" to d.toString(), "attempted" to list.size,
                    "correct" to list.count { it.attempt.correct }, "accuracy" to accuracy(list))
            }
        val subjects = bySubject(answers)
        val weak = answers.groupBy { it.question.chapterId }
            .filterValues { it.size >= WEAK_MIN_ANSWERS }
            .map { (chapterId, list) -> Triple(chapterId, list, accuracy(list)) }
            .filter { it.third < WEAK_BELOW }
            .sortedWith(compareBy<Triple<Int, List<Answer>, Int>> { it.third }.thenByDescending { it.second.size })
            .take(5)
            .map { (chapterId, list, acc) ->
                val ch = content.chapters.firstOrNull { it.id == chapterId }
                val subject = content.subjects.firstOrNull { it.id == list.first().question.subjectId }
                mapOf("chapterId" to chapterId, "title" to (ch?.title ?: "章节 $chapterId"),
                    "subjectId" to subject?.id, "subjectName" to subject?.name,
                    "answered" to list.size, "accuracy" to acc)
            }
        return mapOf(
            "totals" to mapOf(
                "totalQuestions" to answers.size, "correctAnswers" to answers.count { it.attempt.correct },
                "accuracy" to accuracy(answers), "totalTime" to answers.sumOf { it.attempt.seconds },
            ),
            "trend" to trend,
            "bySubject" to subjects.map { (s, list) ->
                mapOf("subjectId" to s.id, "name" to s.name, "accuracy" to accuracy(list), "answered" to list.size)
            },
            "weakChapters" to weak,
            "prediction" to prediction(answers, subjects),
        )
    }

    /**
     * The prediction rule. The objective exam has two papers of 150 points each (full 300, pass
     * line 180); 卷一 and 卷二 are the subjects' categories. A paper's score is 150 × the accuracy of
     * the answers in its subjects; a paper with no answers takes the overall accuracy. The pass
     * probability is a logistic curve around the pass line: 100 / (1 + e^(-(score − 180) / 20)), kept
     * within 1..99. Data level: "none" with no answers, "low" under 50 answers, "ok" from 50.
     */
    private fun prediction(answers: List<Answer>, subjects: List<Pair<Subject, List<Answer>>>): Map<String, Any?> {
        if (answers.isEmpty()) {
            return mapOf("predictedScore" to 0, "juan1Score" to 0, "juan2Score" to 0, "fullScore" to FULL,
                "passLine" to PASS, "passProbability" to 0, "dataLevel" to "none", "verdict" to "数据不足",
                "recommendation" to "先去题库做几题，做题后这里会按你的正确率预测分数。", "upsell" to false)
        }
        val overall = accuracy(answers)
        fun paper(category: String): Int {
            val list = subjects.filter { it.first.category == category }.flatMap { it.second }
            return (150 * (if (list.isEmpty()) overall else accuracy(list)) / 100.0).roundToInt()
        }
        val juan1 = paper("卷一")
        val juan2 = paper("卷二")
        val score = juan1 + juan2
        val probability = (100 / (1 + exp(-(score - PASS) / 20.0))).roundToInt().coerceIn(1, 99)
        val level = if (answers.size < OK_ANSWERS) "low" else "ok"
        val weakest = subjects.minByOrNull { accuracy(it.second) }
        val advice = buildList {
            weakest?.let { add("最薄弱的科目是「${it.first.name}」（正确率 ${accuracy(it.second)}%），优先练它的错题和低正确率题。") }
            if (level == "low") add("再做 ${OK_ANSWERS - answers.size} 题，预测会更可靠。")
        }.joinToString("")
        return mapOf(
            "predictedScore" to score, "juan1Score" to juan1, "juan2Score" to juan2, "fullScore" to FULL,
            "passLine" to PASS, "passProbability" to probability, "dataLevel" to level,
            "verdict" to when {
                level == "low" -> "样本偏少"
                score >= PASS -> "有望通过"
                else -> "还需努力"
            },
            "recommendation" to advice, "upsell" to (score < PASS),
        )
    }

    // ---- helpers ----

    /** The user's answers to questions of the bank, oldest first. */
    private fun answers(userId: Int): List<Answer> {
        val bank = content.questions.associateBy { it.id }
        return activity.attemptsOf(userId).mapNotNull { a -> bank[a.questionId]?.let { Answer(a, it) } }.sortedBy { it.attempt.at }
    }

    /** The subjects answered, in catalogue order, with their answers. */
    private fun bySubject(answers: List<Answer>): List<Pair<Subject, List<Answer>>> {
        val grouped = answers.groupBy { it.question.subjectId }
        return content.subjects.mapNotNull { s -> grouped[s.id]?.let { s to it } }
    }

    private fun typeStat(bank: List<Question>, answers: List<Answer>): Map<String, Any?> {
        val done = answers.map { it.question.id }.distinct().size
        return mapOf(
            "questionCount" to done, "completedQuestions" to done, "totalQuestions" to bank.size,
            "accuracy" to accuracy(answers).toDouble(), "totalTime" to answers.sumOf { it.attempt.seconds }.toDouble(),
        )
    }

    /** Right answers / answers in whole percent (rounded); 0 for none. */
    private fun accuracy(answers: List<Answer>): Int =
        if (answers.isEmpty()) 0 else (answers.count { it.attempt.correct } * 100.0 / answers.size).roundToInt()

    private fun day(a: Answer): LocalDate = Instant.ofEpochMilli(a.attempt.at).atZone(zone).toLocalDate()

    companion object {
        val TYPES = listOf("basic", "mock", "subject")
        const val FULL = 300
        const val PASS = 180
        /** Answers from which the prediction counts as "ok" rather than "low". */
        const val OK_ANSWERS = 50
        /**
         * Weak chapters: those with at least WEAK_MIN_ANSWERS answers and an accuracy under
         * WEAK_BELOW percent, lowest accuracy first (more answers first on a tie), at most five.
         */
        const val WEAK_MIN_ANSWERS = 3
        const val WEAK_BELOW = 80
    }
}
