package com.evrofen.dayinfakaoanzhuo.ui.navigation

import android.content.Intent
import android.net.Uri
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.navigation.navArgument
import com.evrofen.dayinfakaoanzhuo.core.SessionEvent

@Composable
fun AppNavGraph(sessionVm: AppSessionViewModel = hiltViewModel()) {
    val nav = rememberNavController()
    val context = LocalContext.current
    val update by sessionVm.update.collectAsStateWithLifecycle()
    // Runs once for the life of this composition, so events are collected by one collector and the
    // same remembered controller. popUpTo(0) with inclusive clears the entire back stack. After
    // logout, Back therefore cannot return to screens reached while logged in. A replacing
    // Navigate does the same, leaving the new route as the only entry.
    LaunchedEffect(Unit) { sessionVm.bus.events.collect { event -> when (event) { is SessionEvent.LoggedOut -> nav.navigate("login") { popUpTo(0) { inclusive = true } }; is SessionEvent.Navigate -> if (event.replace) nav.navigate(event.route) { popUpTo(0) { inclusive = true } } else nav.navigate(event.route) } } }
    // Runs once when the graph is first composed, not on every recomposition.
    LaunchedEffect(Unit) { sessionVm.checkUpdate(5) }
    // The dialog is shown whenever update is non-null. Opening the APK URL is wrapped in
    // runCatching, so a failed start (for example, no app handles the URL) is swallowed and does
    // not crash the app. NEW_TASK is added because LocalContext is not guaranteed to be an
    // Activity.
    update?.let { info -> UpdateDialog(info, { runCatching { context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(info.apkUrl)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)) } }, { sessionVm.dismissUpdate() }) }
    // "splash" is the start destination, so it is the first screen on every cold launch. Its route
    // string must stay equal to the one registered below.
    NavHost(nav, "splash") {
        composable("splash") { SplashScreen(nav) }
        composable("login") { LoginScreen(nav) }
        composable("register") { RegisterScreen(nav) }
        composable("reset_password") { ResetPasswordScreen(nav) }
        composable("main") { MainScreen(nav) }
        // Path arguments are required. A name or category containing '/' or '?' must be
        // URL-encoded by the caller, or the route will not match. A non-numeric subjectId also
        // fails to match because it is declared IntType.
        composable("study_cards/{subjectId}/{subjectName}/{category}", arguments = listOf(navArgument("subjectId") { type = NavType.IntType }, navArgument("subjectName") { type = NavType.StringType }, navArgument("category") { type = NavType.StringType })) { StudyCardsScreen(nav) }
        composable("study_card_detail/{chapterId}/{chapterName}", arguments = listOf(navArgument("chapterId") { type = NavType.IntType }, navArgument("chapterName") { type = NavType.StringType })) { StudyCardDetailScreen(nav) }
        // Every argument here is an optional query parameter with a default, so callers may pass
        // any subset. Plain "mcq_practice" yields category null, subjectId -1, chapterId -1, type
        // "all", preference "random", count 10, review false and startId -1.
        composable("mcq_practice?category={category}&subjectId={subjectId}&chapterId={chapterId}&type={type}&preference={preference}&count={count}&review={review}&startId={startId}", arguments = listOf(
            navArgument("category") { type = NavType.StringType; nullable = true; defaultValue = null },
            navArgument("subjectId") { type = NavType.IntType; defaultValue = -1 },
            navArgument("chapterId") { type = NavType.IntType; defaultValue = -1 },
            navArgument("type") { type = NavType.StringType; defaultValue = "all" },
            navArgument("preference") { type = NavType.StringType; defaultValue = "random" },
            navArgument("count") { type = NavType.IntType; defaultValue = 10 },
            navArgument("review") { type = NavType.BoolType; defaultValue = false },
            navArgument("startId") { type = NavType.IntType; defaultValue = -1 }
        )) { McqPracticeScreen(nav) }
        composable("practice_entry") { PracticeEntryScreen(nav) }
        composable("wrong_questions") { WrongQuestionsScreen(nav) }
        composable("favorite_questions") { FavoriteQuestionsScreen(nav) }
        composable("correct_questions") { CorrectQuestionsScreen(nav) }
        composable("questioned_questions") { QuestionedQuestionsScreen(nav) }
        composable("objective_mock_exam") { ObjectiveMockExamScreen(nav) }
        composable("custom_exam") { CustomExamScreen(nav) }
        composable("real_exam_year") { RealExamYearScreen(nav) }
        composable("real_exam_year_detail/{year}", arguments = listOf(navArgument("year") { type = NavType.StringType })) { RealExamYearDetailScreen(nav) }
        composable("exam_history") { ExamHistoryScreen(nav) }
        composable("mock_exam_history") { MockExamHistoryScreen(nav) }
        composable("exam_setup") { ExamSetupScreen(nav) }
        composable("exam_interface/{categoryId}/{name}", arguments = listOf(navArgument("categoryId") { type = NavType.IntType }, navArgument("name") { type = NavType.StringType })) { ExamInterfaceScreen(nav) }
        // All four segments are required, and the last three must be integers. For example,
        // "exam_result/mock/80/40/50" matches, but a fractional score such as 80.5 does not.
        composable("exam_result/{examType}/{score}/{correctCount}/{total}", arguments = listOf(navArgument("examType") { type = NavType.StringType }, navArgument("score") { type = NavType.IntType }, navArgument("correctCount") { type = NavType.IntType }, navArgument("total") { type = NavType.IntType })) { ExamResultScreen(nav) }
        composable("zhuguanti") { ZhuguantiScreen(nav) }
        composable("zhuguanti_detail/{categoryId}/{name}", arguments = listOf(navArgument("categoryId") { type = NavType.IntType }, navArgument("name") { type = NavType.StringType })) { ZhuguantiDetailScreen(nav) }
        composable("subjective_recall") { SubjectiveRecallScreen(nav) }
        composable("ai_chat") { AiChatScreen(nav) }
        composable("qa_list") { QaListScreen(nav) }
        composable("qa_detail/{id}", arguments = listOf(navArgument("id") { type = NavType.IntType })) { QaDetailScreen(nav) }
        composable("qa_square") { QaSquareScreen(nav) }
        composable("score_prediction") { ScorePredictionScreen(nav) }
        composable("prediction_tests") { PredictionTestsScreen(nav) }
        composable("qa_vip") { QaVipScreen(nav) }
        composable("law_categories") { LawCategoriesScreen(nav) }
        composable("law_list/{categoryId}/{name}", arguments = listOf(navArgument("categoryId") { type = NavType.IntType }, navArgument("name") { type = NavType.StringType })) { LawListScreen(nav) }
        composable("law_detail/{lawId}", arguments = listOf(navArgument("lawId") { type = NavType.IntType })) { LawDetailScreen(nav) }
        composable("legal_search") { LegalSearchScreen(nav) }
        composable("fortune_prediction") { FortunePredictionScreen(nav) }
        composable("fortune_records") { FortuneRecordsScreen(nav) }
        composable("legal_eligibility") { LegalEligibilityScreen(nav) }
        composable("notes") { NotesScreen(nav) }
        composable("note_detail/{noteId}", arguments = listOf(navArgument("noteId") { type = NavType.IntType })) { NoteDetailScreen(nav) }
        composable("books") { BooksScreen(nav) }
        composable("course_sqe1") { CourseSqe1Screen(nav) }
        composable("course_objective") { CourseObjectiveScreen(nav) }
        composable("course_subjective") { CourseSubjectiveScreen(nav) }
        composable("study_materials") { StudyMaterialsScreen(nav) }
        composable("question_chapters/{subjectId}/{name}", arguments = listOf(navArgument("subjectId") { type = NavType.IntType }, navArgument("name") { type = NavType.StringType })) { QuestionChaptersScreen(nav) }
        composable("chapter_practice_entry/{chapterId}/{title}", arguments = listOf(navArgument("chapterId") { type = NavType.IntType }, navArgument("title") { type = NavType.StringType })) { ChapterPracticeEntryScreen(nav) }
        composable("book_reader/{subjectId}/{chapterId}", arguments = listOf(navArgument("subjectId") { type = NavType.IntType }, navArgument("chapterId") { type = NavType.IntType })) { BookReaderScreen(nav) }
        composable("videos") { VideosScreen(nav) }
        composable("video_player/{courseId}", arguments = listOf(navArgument("courseId") { type = NavType.IntType })) { VideoPlayerScreen(nav) }
        composable("buddy") { BuddyScreen(nav) }
        composable("buddy_profile") { BuddyProfileScreen(nav) }
        composable("buddy_user/{userId}", arguments = listOf(navArgument("userId") { type = NavType.IntType })) { BuddyUserScreen(nav) }
        composable("buddy_chat/{userId}/{name}", arguments = listOf(navArgument("userId") { type = NavType.IntType }, navArgument("name") { type = NavType.StringType })) { BuddyChatScreen(nav) }
        composable("purchase") { PurchaseScreen(nav) }
        composable("purchase_history") { PurchaseHistoryScreen(nav) }
        composable("stats_detail") { StatsDetailScreen(nav) }
        composable("practice_analytics") { PracticeAnalyticsScreen(nav) }
        composable("study_plan") { StudyPlanScreen(nav) }
        composable("questionnaire") { QuestionnaireScreen(nav) }
        composable("settings") { SettingsScreen(nav) }
        composable("feedback") { FeedbackScreen(nav) }
        composable("customer_support") { CustomerSupportScreen(nav) }
        composable("about_us") { AboutUsScreen(nav) }
    }
}

/**
 * The Boolean from popBackStack is discarded. On an empty stack this does nothing visible to the
 * caller.
 */
fun NavHostController.popBackStackSafely() { popBackStack() }
