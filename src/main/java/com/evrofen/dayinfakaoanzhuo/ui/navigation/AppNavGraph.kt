/*
 * Builds the app's single navigation graph, starting at "splash", with one remembered controller
 * that every destination receives so screens move by string routes. The session view model adds
 * two app-wide layers on top of whichever destination is showing: session events collected from
 * its bus, and an optional update offer shown as a dialog. Route patterns declare typed arguments,
 * so each path or query value has to parse as its declared NavType. Most destinations are objects
 * built around the controller and then invoked with the composable scope and the back stack entry;
 * a few take only the entry, or the entry and controller.
 */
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
import com.evrofen.dayinfakaoanzhuo.ui.baoming.FakaoBaomingScreen
import com.evrofen.dayinfakaoanzhuo.ui.groups.GroupsScreen
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * By default hiltViewModel() resolves the session view model from the current ViewModelStoreOwner
 * at this call site, outside the NavHost, so it is not tied to any single destination's back stack
 * entry.
 */
@Composable
fun AppNavGraph(sessionVm: AppSessionViewModel = hiltViewModel()) {
    // rememberNavController keeps the same controller across recompositions; the NavHost, the
    // event collector and every route share this one instance.
    val nav = rememberNavController()
    val context = LocalContext.current
    // Null means no update dialog. collectAsStateWithLifecycle only collects while the lifecycle
    // is at least STARTED, so changes are picked up again on return to the foreground.
    val update by sessionVm.update.collectAsStateWithLifecycle()
    // Runs once for the life of this composition, so events are collected by one collector and the
    // same remembered controller. SessionEventCollector shows the message and returns to login with
    // the back stack cleared, so Back cannot return to screens reached while logged in. Events are
    // emitted on OkHttp's threads; the toast and the navigation run on the main thread.
    LaunchedEffect(Unit) { withContext(Dispatchers.Main) { sessionVm.bus.events.collect(SessionEventCollector(nav, context)) } }
    // Keyed on Unit, so the check is requested once when this composable enters composition, not
    // on every recomposition. How the argument is used is decided inside checkUpdate.
    LaunchedEffect(Unit) { sessionVm.checkUpdate(5) }
    // Shown while update is non-null and drawn before the NavHost. Confirm opens apkUrl with
    // ACTION_VIEW; NEW_TASK is added because the context may not be an Activity, and runCatching
    // swallows the failure if no app can handle the URL. Dismiss calls dismissUpdate so the state
    // can clear and the dialog leaves composition.
    update?.let { info -> UpdateDialog(info, { runCatching { context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(info.apkUrl)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)) } }, { sessionVm.dismissUpdate() }) }
    NavHost(nav, "splash") {
        // Destination objects are rebuilt with the controller on each composition of the entry,
        // then invoked with the AnimatedContentScope (this) and the NavBackStackEntry (it), from
        // which they read their own arguments.
        composable("splash") { SplashRoute(nav)(this, it) }
        composable("login") { LoginDestination(nav)(this, it) }
        composable("register") { RegisterDestination(nav)(this, it) }
        composable("reset_password") { ResetPasswordRoute(nav)(it) }
        composable("main") { MainShellRoute(it, nav) }
        // String arguments travel as path segments, so a caller building this route has to encode
        // any name containing "/" or "?" or the route will not match this pattern.
        composable("study_cards/{subjectId}/{subjectName}/{category}", arguments = listOf(navArgument("subjectId") { type = NavType.IntType }, navArgument("subjectName") { type = NavType.StringType }, navArgument("category") { type = NavType.StringType })) { StudyCardsRoute(nav)(this, it) }
        composable("study_card_detail/{chapterId}/{chapterName}", arguments = listOf(navArgument("chapterId") { type = NavType.IntType }, navArgument("chapterName") { type = NavType.StringType })) { ChapterStudyCardRoute(nav)(this, it) }
        // Every query argument has a default, so the bare route "mcq_practice" matches. For
        // example, navigating to "mcq_practice?subjectId=3&count=20" yields category null,
        // subjectId 3, chapterId -1, type "all", preference "random", count 20, review false and
        // startId -1.
        composable("mcq_practice?category={category}&subjectId={subjectId}&chapterId={chapterId}&type={type}&preference={preference}&count={count}&review={review}&startId={startId}", arguments = listOf(
            navArgument("category") { type = NavType.StringType; nullable = true; defaultValue = null },
            navArgument("subjectId") { type = NavType.IntType; defaultValue = -1 },
            navArgument("chapterId") { type = NavType.IntType; defaultValue = -1 },
            navArgument("type") { type = NavType.StringType; defaultValue = "all" },
            navArgument("preference") { type = NavType.StringType; defaultValue = "random" },
            navArgument("count") { type = NavType.IntType; defaultValue = 10 },
            navArgument("review") { type = NavType.BoolType; defaultValue = false },
            navArgument("startId") { type = NavType.IntType; defaultValue = -1 }
        )) { McqPracticeDestination(nav)(this, it) }
        composable("practice_entry") { PracticeEntryDestination(nav)(this, it) }
        composable("wrong_questions") { WrongQuestionsDestination(nav)(this, it) }
        composable("favorite_questions") { FavoriteQuestionsDestination(nav)(this, it) }
        // Same idea as the (this, it) calls, but invoke is reached with the destination object as
        // the receiver inside with, taking only the back stack entry.
        composable("correct_questions") { with(CorrectQuestionsDestination(nav)) { invoke(it) } }
        composable("questioned_questions") { with(QuestionedQuestionsDestination(nav)) { invoke(it) } }
        composable("objective_mock_exam") { with(ObjectiveMockExamDestination(nav)) { invoke(it) } }
        composable("custom_exam") { with(CustomExamDestination(nav)) { invoke(it) } }
        composable("real_exam_year") { with(RealExamYearDestination(nav)) { invoke(it) } }
        composable("real_exam_year_detail/{year}", arguments = listOf(navArgument("year") { type = NavType.StringType })) { RealExamYearDetailDestination(nav)(this, it) }
        composable("exam_history") { ExamHistoryDestination(nav)(this, it) }
        composable("mock_exam_history") { MockExamHistoryDestination(nav)(this, it) }
        composable("exam_setup") { ExamSetupDestination(nav)(this, it) }
        composable("exam_interface/{categoryId}/{name}", arguments = listOf(navArgument("categoryId") { type = NavType.IntType }, navArgument("name") { type = NavType.StringType })) { ExamInterfaceDestination(nav)(this, it) }
        // All four segments are required and three must be integers, so the caller formats the
        // score and counts into the path, e.g. "exam_result/mock/80/16/20".
        composable("exam_result/{examType}/{score}/{correctCount}/{total}", arguments = listOf(navArgument("examType") { type = NavType.StringType }, navArgument("score") { type = NavType.IntType }, navArgument("correctCount") { type = NavType.IntType }, navArgument("total") { type = NavType.IntType })) { ExamResultRoute(nav)(it) }
        composable("zhuguanti") { ZhuguantiRoute(nav)(it) }
        composable("zhuguanti_detail/{categoryId}/{name}", arguments = listOf(navArgument("categoryId") { type = NavType.IntType }, navArgument("name") { type = NavType.StringType })) { ZhuguantiDetailRoute(nav)(it) }
        composable("subjective_recall") { SubjectiveRecallRoute(nav)(it) }
        composable("ai_chat") { AiChatRoute(it, nav) }
        composable("qa_list") { QaListRoute(it, nav) }
        composable("qa_detail/{id}", arguments = listOf(navArgument("id") { type = NavType.IntType })) { QaDetailRoute(it, nav) }
        composable("qa_square") { QaSquareRoute(it, nav) }
        composable("score_prediction") { ScorePredictionRoute(it, nav) }
        composable("prediction_tests") { PredictionTestsDestination(nav)(this, it) }
        composable("qa_vip") { QaVipDestination(nav)(this, it) }
        composable("law_categories") { LawCategoriesDestination(nav)(this, it) }
        composable("law_list/{categoryId}/{name}", arguments = listOf(navArgument("categoryId") { type = NavType.IntType }, navArgument("name") { type = NavType.StringType })) { LawListDestination(nav)(this, it) }
        composable("law_detail/{lawId}", arguments = listOf(navArgument("lawId") { type = NavType.IntType })) { LawDetailDestination(nav)(this, it) }
        composable("legal_search") { LegalSearchDestination(nav)(this, it) }
        composable("fortune_prediction") { AppNavGraphFortunePredictionEntry(nav)(this, it) }
        composable("fortune_records") { AppNavGraphFortuneRecordsEntry(nav)(this, it) }
        composable("legal_eligibility") { AppNavGraphLegalEligibilityEntry(nav)(this, it) }
        composable("notes") { AppNavGraphNotesEntry(nav)(this, it) }
        composable("note_detail/{noteId}", arguments = listOf(navArgument("noteId") { type = NavType.IntType })) { AppNavGraphNoteDetailEntry(nav)(this, it) }
        composable("books") { AppNavGraphBooksEntry(nav)(this, it) }
        composable("course_sqe1") { Sqe1CourseRoute(nav)(this, it) }
        composable("course_objective") { ObjectiveCourseRoute(nav)(this, it) }
        composable("course_subjective") { SubjectiveCourseRoute(nav)(this, it) }
        composable("study_materials") { StudyMaterialsRoute(nav)(this, it) }
        composable("question_chapters/{subjectId}/{name}", arguments = listOf(navArgument("subjectId") { type = NavType.IntType }, navArgument("name") { type = NavType.StringType })) { QuestionChaptersRoute(nav)(this, it) }
        composable("chapter_practice_entry/{chapterId}/{title}", arguments = listOf(navArgument("chapterId") { type = NavType.IntType }, navArgument("title") { type = NavType.StringType })) { ChapterPracticeEntryRoute(nav)(this, it) }
        composable("book_reader/{subjectId}/{chapterId}", arguments = listOf(navArgument("subjectId") { type = NavType.IntType }, navArgument("chapterId") { type = NavType.IntType })) { ChapterBookReaderRoute(nav)(this, it) }
        // The route comes from the Screen constant; chapterId is an IntType with no default, so
        // the route string that is navigated to has to supply it.
        composable(Screen.BookHighlights, arguments = listOf(navArgument("chapterId") { type = NavType.IntType })) { BookReaderRoute(nav)(this, it) }
        composable("videos") { VideosRoute(nav)(this, it) }
        composable("video_player/{courseId}", arguments = listOf(navArgument("courseId") { type = NavType.IntType })) { VideoPlayerRoute(nav)(this, it) }
        composable("buddy") { BuddyHomeRoute(nav)(this, it) }
        composable("buddy_profile") { BuddyProfileEditorRoute(nav)(this, it) }
        composable("buddy_user/{userId}", arguments = listOf(navArgument("userId") { type = NavType.IntType })) { BuddyUserDetailRoute(nav)(this, it) }
        composable("buddy_chat/{userId}/{name}", arguments = listOf(navArgument("userId") { type = NavType.IntType }, navArgument("name") { type = NavType.StringType })) { BuddyChatRoute(nav)(this, it) }
        composable("purchase") { PurchaseRoute(nav)(this, it) }
        composable("purchase_history") { PurchaseHistoryRoute(nav)(this, it) }
        // invoke(this, it) is the explicit form of the (this, it) calls used by the other
        // destinations.
        composable("stats_detail") { StatsRouteContent(nav).invoke(this, it) }
        composable("practice_analytics") { PracticeAnalyticsRouteContent(nav).invoke(this, it) }
        composable("study_plan") { StudyPlanRouteContent(nav).invoke(this, it) }
        composable("questionnaire") { QuestionnaireRouteContent(nav).invoke(this, it) }
        composable("settings") { SettingsRouteContent(nav).invoke(this, it) }
        composable("feedback") { FeedbackRoute(nav)(this, it) }
        composable("customer_support") { SupportRoute(nav)(this, it) }
        composable("about_us") { AboutRoute(nav)(this, it) }
        // The Screen constant is used as the route, and back is passed as a function reference so
        // the screen never touches the controller itself.
        composable(Screen.Groups) { GroupsScreen(onBack = nav::popBackStackSafely) }
        // Eligibility opens the "legal_eligibility" destination declared above, pushed on top so
        // back returns here.
        composable(Screen.FakaoBaoming) { FakaoBaomingScreen(onBack = nav::popBackStackSafely, onCheckEligibility = { nav.navigate("legal_eligibility") }) }
    }
}

/**
 * Wraps popBackStack and drops its Boolean result (false when nothing was popped), which lets it
 * be passed as a plain () -> Unit callback such as onBack.
 */
fun NavHostController.popBackStackSafely() { popBackStack() }
