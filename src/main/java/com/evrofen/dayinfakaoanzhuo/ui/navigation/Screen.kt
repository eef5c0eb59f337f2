/*
 * Defines the app's navigation route strings: plain destination names, patterns whose
 * {placeholders} carry arguments, and builder functions that fill those placeholders. Builders
 * percent-encode text arguments with enc, so names with spaces, slashes or non-ASCII characters
 * stay inside one path segment. Numeric arguments are inserted as they are. The practice route
 * uses query parameters, so its builder can leave out the arguments that are not set.
 */
package com.evrofen.dayinfakaoanzhuo.ui.navigation

import java.net.URLEncoder

/** 路由常量。 */
object Screen {
    const val Splash = "splash"
    const val Login = "login"
    const val Register = "register"
    const val ResetPassword = "reset_password"

    const val MainGraph = "main"

    const val Home = "home"
    const val PracticeEntry = "practice_entry"
    const val SubjectList = "subjects"
    const val Purchase = "purchase"
    const val PurchaseHistory = "purchase_history"
    const val QuizHome = "quiz_home"
    const val WrongQuestions = "wrong_questions"
    const val FavoriteQuestions = "favorite_questions"
    const val CorrectQuestions = "correct_questions"
    const val NotedQuestions = "noted_questions"
    const val QuestionedQuestions = "questioned_questions"
    const val CustomExam = "custom_exam"
    const val RealExamYear = "real_exam_year"
    const val ExamHistory = "exam_history"
    const val Notes = "notes"
    /**
     * Placeholder names in these patterns must stay in step with the matching builders below. For
     * example, noteDetail fills {noteId} with the id.
     */
    const val NoteDetail = "note_detail/{noteId}"
    const val StudyHome = "study_home"
    const val StudyMaterials = "study_materials"
    const val Videos = "videos"
    const val Books = "books"
    const val BookReader = "book_reader/{subjectId}/{chapterId}"
    const val BookHighlights = "book_highlights/{chapterId}"
    const val VideoPlayer = "video_player/{courseId}"

    // 对练
    const val Buddy = "buddy"
    const val BuddyProfile = "buddy_profile"
    const val Groups = "groups"
    const val BuddyUser = "buddy_user/{userId}"
    const val BuddyInbox = "buddy_inbox"
    /**
     * The {name} segment is text, so buddyChat encodes it before insertion.
     */
    const val BuddyChat = "buddy_chat/{userId}/{name}"

    // 仪表盘子页
    const val PracticeResult = "practice_result"
    const val ScorePrediction = "score_prediction"
    const val PracticeAnalytics = "practice_analytics"
    const val ExamSetup = "exam_setup"
    /**
     * Example: examResult("mock", 80, 40, 50) produces "exam_result/mock/80/40/50". Only examType
     * is encoded.
     */
    const val ExamResult = "exam_result/{examType}/{score}/{correctCount}/{total}"
    const val RealExamYearDetail = "real_exam_year_detail/{year}"
    const val ObjectiveMockExam = "objective_mock_exam"
    const val MockExamHistory = "mock_exam_history"

    // 学习路线
    const val CourseObjective = "course_objective"
    const val CourseSubjective = "course_subjective"
    const val CourseSqe1 = "course_sqe1"
    const val ExamInterface = "exam_interface/{categoryId}/{name}"
    const val SubjectiveRecall = "subjective_recall"
    const val Zhuguanti = "zhuguanti"
    const val ZhuguantiDetail = "zhuguanti_detail/{categoryId}/{name}"
    const val PredictionTests = "prediction_tests"
    const val QaSquare = "qa_square"
    const val QaList = "qa_list"
    const val QaDetail = "qa_detail/{id}"
    const val QaVip = "qa_vip"
    const val FakaoBaoming = "fakao_baoming"
    const val LegalSearch = "legal_search"
    const val LawCategories = "law_categories"
    const val LawList = "law_list/{categoryId}/{name}"
    const val LawDetail = "law_detail/{lawId}"
    const val LegalEligibility = "legal_eligibility"

    // AI 命理
    const val AiHome = "ai_home"
    const val FortunePrediction = "fortune_prediction"
    const val FortuneRecords = "fortune_records"
    const val FortuneResult = "fortune_result/{orderId}"

    // 刷题
    const val QuestionChapters = "question_chapters/{subjectId}/{name}"
    const val ChapterPracticeEntry = "chapter_practice_entry/{chapterId}/{title}"
    /**
     * The builder mcqPractice writes the same keys in the same order, but emits category,
     * subjectId, chapterId and startId only when they are non-null.
     */
    const val McqPractice =
        "mcq_practice?category={category}&subjectId={subjectId}&chapterId={chapterId}" +
            "&type={type}&preference={preference}&count={count}&review={review}&startId={startId}"

    // 能力提升（水平测试 → 学习卡片）
    const val ProficiencyTest = "proficiency_test/{subjectId}"
    const val StudyCards = "study_cards/{subjectId}/{subjectName}/{category}"
    const val StudyCardDetail = "study_card_detail/{chapterId}/{chapterName}"

    // AI 伴学 + 学习计划
    const val AiChat = "ai_chat"
    const val StudyPlan = "study_plan"
    const val Feedback = "feedback"
    const val Questionnaire = "questionnaire"
    const val StatsDetail = "stats_detail"

    // 我的
    const val ProfileHome = "profile_home"
    const val PhoneCode = "phone_code"
    const val Settings = "settings"
    const val CustomerSupport = "customer_support"
    const val About = "about_us"

    const val PrivacyUrl = "https://www.exam-app.example/privacy"
    const val TermsUrl = "https://www.exam-app.example/terms"

    /**
     * The name is encoded, so a subject name containing '/' cannot split the route into extra
     * segments.
     */
    fun questionChapters(subjectId: Int, name: String) = "question_chapters/$subjectId/${name.enc()}"
    fun chapterPracticeEntry(chapterId: Int, title: String) = "chapter_practice_entry/$chapterId/${title.enc()}"
    fun studyCards(subjectId: Int, subjectName: String, category: String) =
        "study_cards/$subjectId/${subjectName.enc()}/${category.enc()}"

    fun studyCardDetail(chapterId: Int, chapterName: String) =
        "study_card_detail/$chapterId/${chapterName.enc()}"

    /** 构造刷题路由，可选参数仅在非空时拼接。 */
    fun mcqPractice(
        category: String? = null,
        subjectId: Int? = null,
        chapterId: Int? = null,
        type: String = "all",
        preference: String = "random",
        count: Int = 10,
        review: Boolean = false,
        startId: Int? = null,
    ): String {
        // Example: mcqPractice(subjectId = 3) produces
        // "mcq_practice?subjectId=3&type=all&preference=random&count=10&review=false". A null id
        // is skipped rather than written as "null".
        val params = buildList {
            if (category != null) add("category=${category.enc()}")
            if (subjectId != null) add("subjectId=$subjectId")
            if (chapterId != null) add("chapterId=$chapterId")
            // type, preference, count and review are always appended, so those keys are always
            // present even when the defaults are used.
            add("type=${type.enc()}")
            add("preference=${preference.enc()}")
            add("count=$count")
            add("review=$review")
            if (startId != null) add("startId=$startId")
        }
        // Keys are joined with '&' in insertion order. The list is never empty because four keys
        // are always added.
        return "mcq_practice?" + params.joinToString("&")
    }

    /**
     * The remaining builders embed Int ids directly, since digits need no encoding.
     */
    fun proficiencyTest(subjectId: Int) = "proficiency_test/$subjectId"
    fun examResult(examType: String, score: Int, correctCount: Int, total: Int) =
        "exam_result/${examType.enc()}/$score/$correctCount/$total"

    /**
     * year is a String but is not encoded, so a value containing '/', '?' or '&' would alter the
     * route's shape.
     */
    fun realExamYearDetail(year: String) = "real_exam_year_detail/$year"
    fun examInterface(categoryId: Int, name: String) = "exam_interface/$categoryId/${name.enc()}"
    fun zhuguantiDetail(categoryId: Int, name: String) = "zhuguanti_detail/$categoryId/${name.enc()}"
    fun qaDetail(id: Int) = "qa_detail/$id"
    fun lawList(categoryId: Int, name: String) = "law_list/$categoryId/${name.enc()}"
    fun lawDetail(lawId: Int) = "law_detail/$lawId"
    /**
     * orderId is also inserted raw, so it is only safe when it contains no reserved characters.
     */
    fun fortuneResult(orderId: String) = "fortune_result/$orderId"
    fun noteDetail(noteId: Int) = "note_detail/$noteId"
    fun bookReader(subjectId: Int, chapterId: Int) = "book_reader/$subjectId/$chapterId"
    fun bookHighlights(chapterId: Int) = "book_highlights/$chapterId"
    fun videoPlayer(courseId: Int) = "video_player/$courseId"
    fun buddyUser(userId: Int) = "buddy_user/$userId"
    fun buddyChat(userId: Int, name: String) = "buddy_chat/$userId/${name.enc()}"

    /**
     * URLEncoder uses form encoding, which turns a space into '+'. Swapping '+' for "%20" gives
     * path-style spaces, so "Civil Law" becomes "Civil%20Law". A literal '+' in the input is
     * already output as "%2B", so this replace only touches spaces. Non-ASCII text becomes UTF-8
     * percent bytes.
     */
    private fun String.enc(): String = URLEncoder.encode(this, "UTF-8").replace("+", "%20")
}
