/*
 * Declares the Retrofit contract the app uses to reach its backend. Each suspend method maps to
 * one HTTP call, and its relative path is resolved against the base URL set where the service is
 * built, so "ios-api/..." and "api/..." routes share one host. Data goes out through @Path,
 * @Query, @Body and @Part parameters. Responses come back either wrapped in Envelope<T> or as
 * dedicated response types. No method returns Response<T>, so a non-2xx status reaches the caller
 * as a thrown HttpException and a network failure as an IOException, and every call site has to
 * catch them.
 */
package com.evrofen.dayinfakaoanzhuo.data.remote.api

import com.evrofen.dayinfakaoanzhuo.data.remote.dto.AlipayAuthInfoResponse
import com.evrofen.dayinfakaoanzhuo.data.remote.dto.AlipayLoginRequest
import com.evrofen.dayinfakaoanzhuo.data.remote.dto.AppVersionDto
import com.evrofen.dayinfakaoanzhuo.data.remote.dto.AvatarResponse
import com.evrofen.dayinfakaoanzhuo.data.remote.dto.BookChapterContentDto
import com.evrofen.dayinfakaoanzhuo.data.remote.dto.BuddyBindingDto
import com.evrofen.dayinfakaoanzhuo.data.remote.dto.BuddyInboxItemDto
import com.evrofen.dayinfakaoanzhuo.data.remote.dto.BuddyMatchDto
import com.evrofen.dayinfakaoanzhuo.data.remote.dto.BuddyMessageDto
import com.evrofen.dayinfakaoanzhuo.data.remote.dto.BuddyProfileDto
import com.evrofen.dayinfakaoanzhuo.data.remote.dto.BuddyUserDetailDto
import com.evrofen.dayinfakaoanzhuo.data.remote.dto.ChapterQuestionsResponse
import com.evrofen.dayinfakaoanzhuo.data.remote.dto.ChapterStatsDto
import com.evrofen.dayinfakaoanzhuo.data.remote.dto.DailyQuoteDto
import com.evrofen.dayinfakaoanzhuo.data.remote.dto.EmailLoginRequest
import com.evrofen.dayinfakaoanzhuo.data.remote.dto.Envelope
import com.evrofen.dayinfakaoanzhuo.data.remote.dto.FavoriteRequest
import com.evrofen.dayinfakaoanzhuo.data.remote.dto.FavoriteStatusRequest
import com.evrofen.dayinfakaoanzhuo.data.remote.dto.FavoriteStatusResponse
import com.evrofen.dayinfakaoanzhuo.data.remote.dto.FeedbackRequest
import com.evrofen.dayinfakaoanzhuo.data.remote.dto.FortunePredictResponse
import com.evrofen.dayinfakaoanzhuo.data.remote.dto.FullUserProfileResponse
import com.evrofen.dayinfakaoanzhuo.data.remote.dto.GeneralQaDto
import com.evrofen.dayinfakaoanzhuo.data.remote.dto.GeneralQuestionRequest
import com.evrofen.dayinfakaoanzhuo.data.remote.dto.GeneralQuestionResponse
import com.evrofen.dayinfakaoanzhuo.data.remote.dto.GptQuestionRequest
import com.evrofen.dayinfakaoanzhuo.data.remote.dto.GptQuestionResponse
import com.evrofen.dayinfakaoanzhuo.data.remote.dto.LastPracticeDto
import com.evrofen.dayinfakaoanzhuo.data.remote.dto.LoginResponse
import com.evrofen.dayinfakaoanzhuo.data.remote.dto.McqQuestionDto
import com.evrofen.dayinfakaoanzhuo.data.remote.dto.MoveCardResponse
import com.evrofen.dayinfakaoanzhuo.data.remote.dto.NoteDto
import com.evrofen.dayinfakaoanzhuo.data.remote.dto.OrderStatusResponse
import com.evrofen.dayinfakaoanzhuo.data.remote.dto.PaymentIntentRequest
import com.evrofen.dayinfakaoanzhuo.data.remote.dto.PaymentIntentResponse
import com.evrofen.dayinfakaoanzhuo.data.remote.dto.PhoneCodeLoginRequest
import com.evrofen.dayinfakaoanzhuo.data.remote.dto.PhonePasswordLoginRequest
import com.evrofen.dayinfakaoanzhuo.data.remote.dto.PracticeAnalyticsDto
import com.evrofen.dayinfakaoanzhuo.data.remote.dto.PurchaseRecordDto
import com.evrofen.dayinfakaoanzhuo.data.remote.dto.QaItemDto
import com.evrofen.dayinfakaoanzhuo.data.remote.dto.RefreshTokenRequest
import com.evrofen.dayinfakaoanzhuo.data.remote.dto.RefreshTokenResponse
import com.evrofen.dayinfakaoanzhuo.data.remote.dto.RegisterRequest
import com.evrofen.dayinfakaoanzhuo.data.remote.dto.RescheduleResponse
import com.evrofen.dayinfakaoanzhuo.data.remote.dto.ResetPasswordRequest
import com.evrofen.dayinfakaoanzhuo.data.remote.dto.SaveNoteRequest
import com.evrofen.dayinfakaoanzhuo.data.remote.dto.SendBuddyMessageRequest
import com.evrofen.dayinfakaoanzhuo.data.remote.dto.SendEmailCodeRequest
import com.evrofen.dayinfakaoanzhuo.data.remote.dto.SendPhoneCodeRequest
import com.evrofen.dayinfakaoanzhuo.data.remote.dto.SendRegisterCodeRequest
import com.evrofen.dayinfakaoanzhuo.data.remote.dto.SetPhonePasswordRequest
import com.evrofen.dayinfakaoanzhuo.data.remote.dto.SimpleMessage
import com.evrofen.dayinfakaoanzhuo.data.remote.dto.SmartProficiencyResponse
import com.evrofen.dayinfakaoanzhuo.data.remote.dto.StudyCardDto
import com.evrofen.dayinfakaoanzhuo.data.remote.dto.SubjectDto
import com.evrofen.dayinfakaoanzhuo.data.remote.dto.SubjectStatsDto
import com.evrofen.dayinfakaoanzhuo.data.remote.dto.SubmitExamRequest
import com.evrofen.dayinfakaoanzhuo.data.remote.dto.SubmitSingleQuestionRequest
import com.evrofen.dayinfakaoanzhuo.data.remote.dto.SubmitSingleQuestionResult
import com.evrofen.dayinfakaoanzhuo.data.remote.dto.TypeStatDto
import com.evrofen.dayinfakaoanzhuo.data.remote.dto.UpdateBuddyProfileRequest
import com.evrofen.dayinfakaoanzhuo.data.remote.dto.UpdateProfileRequest
import com.evrofen.dayinfakaoanzhuo.data.remote.dto.UserDto
import com.evrofen.dayinfakaoanzhuo.data.remote.dto.UserExamResultDto
import com.evrofen.dayinfakaoanzhuo.data.remote.dto.UserStatsDto
import com.evrofen.dayinfakaoanzhuo.data.remote.dto.UserStudyPlanResponse
import com.evrofen.dayinfakaoanzhuo.data.remote.dto.VerifyCodeRequest
import com.evrofen.dayinfakaoanzhuo.data.remote.dto.WechatLoginRequest
import com.evrofen.dayinfakaoanzhuo.data.remote.dto.WeeklyStatDto
import com.evrofen.dayinfakaoanzhuo.data.remote.dto.ZhuguantiCategoryDto
import com.evrofen.dayinfakaoanzhuo.data.remote.dto.ZhuguantiQuestionDto

import okhttp3.MultipartBody

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Retrofit builds the implementation at runtime as a proxy, so each method needs exactly one
 * HTTP-method annotation and every parameter needs a Retrofit annotation. Because the methods are
 * suspend functions, they must be called from a coroutine, and cancelling that coroutine cancels
 * the underlying HTTP call.
 */
interface ApiService {

    // ============= 基础信息 =============
    @GET("ios-api/app-config/{key}")
    suspend fun appConfig(@Path("key") key: String): Envelope<Map<String, Any>>

    /**
     * Kotlin fills in the "android" default on the caller's side before Retrofit sees the
     * argument, so a bare appVersion() call still sends platform=android. The parameter is
     * non-null, so this query is never dropped.
     */
    @GET("ios-api/app-version")
    suspend fun appVersion(@Query("platform") platform: String = "android"): Envelope<AppVersionDto>

    /**
     * The result is untyped, and the converter decides the concrete type of each value. Code
     * reading this map should check each value's type instead of casting straight to Int or
     * String.
     */
    @GET("ios-api/global-statistics")
    suspend fun globalStats(): Envelope<Map<String, Any>>

    @GET("ios-api/daily-quote")
    suspend fun dailyQuote(): Envelope<DailyQuoteDto>

    /**
     * The map's value type is Int, so every value in the returned data must be readable as an
     * integer. Anything else makes deserialization fail, and the call throws instead of returning.
     */
    @GET("ios-api/total-question-count")
    suspend fun totalQuestionCount(): Envelope<Map<String, Int>>

    // ============= 认证 =============
    @POST("ios-api/login")
    suspend fun emailLogin(@Body req: EmailLoginRequest): LoginResponse

    /**
     * Like emailLogin, phoneCodeLogin, wechatLogin, alipayLogin and register, this call returns
     * LoginResponse directly rather than inside an Envelope. Code that stores the session after
     * sign-in therefore handles one type whichever method was used.
     */
    @POST("ios-api/phone-password-login")
    suspend fun phonePasswordLogin(@Body req: PhonePasswordLoginRequest): LoginResponse

    @POST("ios-api/phone-login")
    suspend fun phoneCodeLogin(@Body req: PhoneCodeLoginRequest): LoginResponse

    @POST("ios-api/wechat-login")
    suspend fun wechatLogin(@Body req: WechatLoginRequest): LoginResponse

    @GET("ios-api/alipay-auth-info")
    suspend fun alipayAuthInfo(): AlipayAuthInfoResponse

    /**
     * Of the two Alipay calls, only this one returns LoginResponse. alipayAuthInfo above is a
     * parameterless GET with its own response type.
     */
    @POST("ios-api/alipay-login")
    suspend fun alipayLogin(@Body req: AlipayLoginRequest): LoginResponse

    @POST("ios-api/register")
    suspend fun register(@Body req: RegisterRequest): LoginResponse

    /**
     * The code-sending, verification and reset calls in this group return SimpleMessage rather
     * than an Envelope, so a success check has to read SimpleMessage itself. An error status still
     * arrives as an exception before any body is parsed.
     */
    @POST("ios-api/send-verification-code")
    suspend fun sendRegisterCode(@Body req: SendRegisterCodeRequest): SimpleMessage

    /**
     * verifyEmailCode and verifyResetCode post the same VerifyCodeRequest type to different
     * routes. Calling the wrong method sends a well-formed body to the wrong check, and the
     * compiler cannot catch it.
     */
    @POST("ios-api/verify-code")
    suspend fun verifyEmailCode(@Body req: VerifyCodeRequest): SimpleMessage

    @POST("ios-api/send-reset-code")
    suspend fun sendResetCode(@Body req: SendEmailCodeRequest): SimpleMessage

    @POST("ios-api/verify-reset-code")
    suspend fun verifyResetCode(@Body req: VerifyCodeRequest): SimpleMessage

    @POST("ios-api/reset-password")
    suspend fun resetPassword(@Body req: ResetPasswordRequest): SimpleMessage

    @POST("ios-api/set-phone-password")
    suspend fun setPhonePassword(@Body req: SetPhonePasswordRequest): SimpleMessage

    @POST("ios-api/send-phone-code")
    suspend fun sendPhoneCode(@Body req: SendPhoneCodeRequest): SimpleMessage

    @POST("ios-api/generate-intercom-hash")
    suspend fun intercomHash(): Envelope<Map<String, String>>

    /**
     * This returns RefreshTokenResponse directly rather than an Envelope, so refresh handling
     * parses a different shape from userInfo and the other Envelope reads.
     */
    @POST("ios-api/refresh-token")
    suspend fun refreshToken(@Body req: RefreshTokenRequest): RefreshTokenResponse

    @POST("ios-api/delete-account")
    suspend fun deleteAccount(@Body body: Map<String, @JvmSuppressWildcards Any>): SimpleMessage

    // ============= 用户 =============
    @GET("ios-api/user-info")
    suspend fun userInfo(): Envelope<UserDto>

    /**
     * This shares the ios-api/user-profile path with updateProfile. Retrofit tells them apart only
     * by HTTP method: GET here, PUT there.
     */
    @GET("ios-api/user-profile")
    suspend fun fullUserProfile(): FullUserProfileResponse

    /**
     * Three methods send the same UpdateProfileRequest: this PUT, plus POSTs to
     * update-user-profile and update-user-profile-flk. All three return Envelope<Any>, so their
     * response data stays untyped.
     */
    @PUT("ios-api/user-profile")
    suspend fun updateProfile(@Body req: UpdateProfileRequest): Envelope<@JvmSuppressWildcards Any>

    @POST("ios-api/update-user-profile")
    suspend fun updateUserProfile(@Body req: UpdateProfileRequest): Envelope<@JvmSuppressWildcards Any>

    @POST("ios-api/update-user-profile-flk")
    suspend fun updateUserProfileFlk(@Body req: UpdateProfileRequest): Envelope<@JvmSuppressWildcards Any>

    @Multipart
    @POST("ios-api/upload-avatar")
    suspend fun uploadAvatar(@Part avatar: MultipartBody.Part): AvatarResponse

    /**
     * The avatar comes back as a plain String inside the envelope data, not as a structured
     * object.
     */
    @GET("ios-api/user-avatar")
    suspend fun userAvatar(): Envelope<String>

    @GET("ios-api/user-stats")
    suspend fun userStats(): Envelope<UserStatsDto>

    // ============= 科目 / 章节 / 题目 =============
    @GET("ios-api/api/subjects")
    suspend fun subjects(): Envelope<List<SubjectDto>>

    @GET("ios-api/api/chapters/{chapterId}/questions")
    suspend fun chapterQuestions(
        @Path("chapterId") chapterId: Int,
        @Query("type") type: String? = null,
        @Query("preference") preference: String? = null,
        @Query("count") count: Int? = null
    ): Envelope<List<McqQuestionDto>>

    @GET("ios-api/api/chapters/{chapterId}/stats")
    suspend fun chapterStats(@Path("chapterId") chapterId: Int): Envelope<ChapterStatsDto>

    /**
     * Unlike chapterQuestions, all three queries here are non-null, so they are always sent. The
     * result is ChapterQuestionsResponse rather than Envelope<List<McqQuestionDto>>.
     */
    @GET("ios-api/practice-questions")
    suspend fun practiceQuestions(
        @Query("category") category: String,
        @Query("count") count: Int,
        @Query("preference") preference: String
    ): ChapterQuestionsResponse

    /**
     * This has the same response type as practiceQuestions, but it selects by subjectId and type
     * instead of category. All four queries are required.
     */
    @GET("ios-api/mcq-practice-questions")
    suspend fun mcqPracticeQuestions(
        @Query("subjectId") subjectId: Int,
        @Query("type") type: String,
        @Query("count") count: Int,
        @Query("preference") preference: String
    ): ChapterQuestionsResponse

    /**
     * With both arguments left null, the request carries no filter at all. Passing only type sends
     * ?type=X with subjectId omitted.
     */
    @GET("ios-api/filtered-questions")
    suspend fun filteredQuestions(
        @Query("subjectId") subjectId: Int? = null,
        @Query("type") type: String? = null
    ): Envelope<List<McqQuestionDto>>

    @POST("ios-api/question-details")
    suspend fun questionDetails(@Body body: Map<String, Int>): Envelope<McqQuestionDto>

    /**
     * This reads the same McqQuestionDto as questionDetails, but via GET with the id in the path
     * instead of a POST body.
     */
    @GET("ios-api/api/mcq-question/{questionId}")
    suspend fun mcqQuestion(@Path("questionId") id: Int): Envelope<McqQuestionDto>

    @POST("ios-api/submit-single-question")
    suspend fun submitSingleQuestion(@Body req: SubmitSingleQuestionRequest): Envelope<SubmitSingleQuestionResult>

    /**
     * The result data is Envelope<Any>, so callers get whatever structure the converter builds and
     * must inspect it before use.
     */
    @POST("ios-api/submit-bulk-questions")
    suspend fun submitBulkQuestions(@Body body: Map<String, @JvmSuppressWildcards Any>): Envelope<@JvmSuppressWildcards Any>

    /**
     * limit defaults to 50 on the caller's side. Passing null explicitly drops the parameter and
     * leaves the count to the server. A null subjectId likewise removes that filter.
     */
    @GET("ios-api/mcq-attempt-history")
    suspend fun mcqAttemptHistory(
        @Query("subjectId") subjectId: Int? = null,
        @Query("limit") limit: Int? = 50
    ): Envelope<List<Map<String, @JvmSuppressWildcards Any>>>

    /**
     * This route names the user in the path, so the caller must pass the id. userStats and
     * lastPracticeRecord take no user argument.
     */
    @GET("ios-api/remaining-questions/{userId}")
    suspend fun remainingQuestions(@Path("userId") userId: Int): Envelope<Map<String, Int>>

    @GET("ios-api/last-practice-record")
    suspend fun lastPracticeRecord(): Envelope<LastPracticeDto>

    // ============= 统计 =============
    @GET("ios-api/statistics")
    suspend fun statistics(@Query("year") year: Int? = null, @Query("subjectId") subjectId: Int? = null): Envelope<Map<String, @JvmSuppressWildcards Any>>

    /**
     * In statistics, weeklyStats and monthlyStats, both queries are optional and a null value is
     * omitted. weeklyStats() therefore sends no query, and weeklyStats(year = y) sends only
     * ?year=y.
     */
    @GET("ios-api/weekly-statistics")
    suspend fun weeklyStats(@Query("year") year: Int? = null, @Query("subjectId") subjectId: Int? = null): Envelope<List<WeeklyStatDto>>

    @GET("ios-api/monthly-statistics")
    suspend fun monthlyStats(@Query("year") year: Int? = null, @Query("subjectId") subjectId: Int? = null): Envelope<List<Map<String, @JvmSuppressWildcards Any>>>

    @GET("ios-api/user-statistics")
    suspend fun userStatistics(@Query("subjectId") subjectId: Int? = null): Envelope<Map<String, @JvmSuppressWildcards Any>>

    /**
     * period is required and is sent verbatim. At this layer it is a free-form String, so nothing
     * checks its value before the request goes out.
     */
    @GET("ios-api/user-statistics-by-period")
    suspend fun userStatsByPeriod(@Query("period") period: String, @Query("subjectId") subjectId: Int? = null): Envelope<List<Map<String, @JvmSuppressWildcards Any>>>

    @GET("ios-api/practice-analytics")
    suspend fun practiceAnalytics(): Envelope<PracticeAnalyticsDto>

    @GET("ios-api/subject-stats/{subjectId}")
    suspend fun subjectStats(@Path("subjectId") subjectId: Int): Envelope<SubjectStatsDto>

    /**
     * mcqSubjectStats and mcqSubjectStatsTyped hit the same route. This one keeps the data as an
     * untyped map, while the typed one parses each value as TypeStatDto, so a payload change can
     * break the typed call alone.
     */
    @GET("ios-api/mcq-subject-stats/{subjectId}")
    suspend fun mcqSubjectStats(@Path("subjectId") subjectId: Int): Envelope<Map<String, @JvmSuppressWildcards Any>>

    /**
     * If any value in the map cannot be read as TypeStatDto, the whole call throws rather than
     * skipping that entry.
     */
    @GET("ios-api/mcq-subject-stats/{subjectId}")
    suspend fun mcqSubjectStatsTyped(@Path("subjectId") subjectId: Int): Envelope<Map<String, TypeStatDto>>

    // ============= 答疑 =============
    @GET("ios-api/qa-list")
    suspend fun qaList(@Query("subjectId") subjectId: Int? = null): Envelope<List<GeneralQaDto>>

    @GET("ios-api/qa/detail/{id}")
    suspend fun qaDetail(@Path("id") id: Int): Envelope<GeneralQaDto>

    /**
     * The body keys are whatever the caller puts in the map. Nothing here enforces their names or
     * value types.
     */
    @POST("ios-api/qa/interact")
    suspend fun qaInteract(@Body body: Map<String, @JvmSuppressWildcards Any>): SimpleMessage

    @GET("ios-api/user-general-questions")
    suspend fun userGeneralQuestions(): Envelope<List<GeneralQaDto>>

    @POST("ios-api/submit-general-question")
    suspend fun submitGeneralQuestion(@Body req: GeneralQuestionRequest): GeneralQuestionResponse

    @POST("ios-api/submit-gpt-question")
    suspend fun submitGptQuestion(@Body req: GptQuestionRequest): GptQuestionResponse

    @GET("ios-api/get-saved-qas")
    suspend fun getSavedQas(): Envelope<List<QaItemDto>>

    @GET("ios-api/api/user-qas")
    suspend fun userQas(): Envelope<List<QaItemDto>>

    /**
     * These deletions pass the id as a query parameter, so it appears in the URL rather than in a
     * body.
     */
    @DELETE("ios-api/delete-qa")
    suspend fun deleteQa(@Query("id") id: Int): SimpleMessage

    @DELETE("ios-api/delete-user-qa")
    suspend fun deleteUserQa(@Query("id") id: Int): SimpleMessage

    /**
     * Favorite status is read with a POST carrying a request body, not a GET with query
     * parameters.
     */
    @POST("ios-api/get-favorite-status")
    suspend fun favoriteStatus(@Body req: FavoriteStatusRequest): FavoriteStatusResponse

    @POST("ios-api/update-favorite-status")
    suspend fun setFavorite(@Body req: FavoriteRequest): SimpleMessage

    /**
     * submitSupport, submitFeedback and submitDeviceReset send the same FeedbackRequest type and
     * differ only in route.
     */
    @POST("ios-api/submit-support-request")
    suspend fun submitSupport(@Body req: FeedbackRequest): SimpleMessage

    @POST("ios-api/submit-feedback")
    suspend fun submitFeedback(@Body req: FeedbackRequest): SimpleMessage

    @POST("ios-api/submit-device-reset-request")
    suspend fun submitDeviceReset(@Body req: FeedbackRequest): SimpleMessage

    // ============= 笔记 =============
    @POST("ios-api/save-note")
    suspend fun saveNote(@Body req: SaveNoteRequest): SimpleMessage

    /**
     * getSavedNotes, userNotes and studyNotes read three different routes into the same
     * List<NoteDto> type.
     */
    @GET("ios-api/get-saved-notes")
    suspend fun getSavedNotes(): Envelope<List<NoteDto>>

    @GET("ios-api/api/user-notes")
    suspend fun userNotes(): Envelope<List<NoteDto>>

    @GET("ios-api/api/study-notes")
    suspend fun studyNotes(): Envelope<List<NoteDto>>

    @POST("ios-api/save-study-note")
    suspend fun saveStudyNote(@Body body: Map<String, @JvmSuppressWildcards Any>): SimpleMessage

    @PUT("ios-api/update-note")
    suspend fun updateNote(@Body body: Map<String, @JvmSuppressWildcards Any>): SimpleMessage

    @HTTP(method = "DELETE", path = "ios-api/delete-note", hasBody = true)
    suspend fun deleteNote(@Body body: Map<String, @JvmSuppressWildcards Any>): SimpleMessage

    /**
     * String is final, so this Map<String, String> body needs no wildcard suppression.
     */
    @PUT("ios-api/api/study-notes/{noteId}")
    suspend fun updateStudyNote(@Path("noteId") id: Int, @Body body: Map<String, String>): SimpleMessage

    @DELETE("ios-api/api/study-notes/{noteId}")
    suspend fun deleteStudyNote(@Path("noteId") id: Int): SimpleMessage

    // ============= 标记 =============
    @GET("ios-api/get-markings/{cardId}")
    suspend fun getMarkings(@Path("cardId") cardId: Int): Envelope<List<Map<String, @JvmSuppressWildcards Any>>>

    @POST("ios-api/save-marking")
    suspend fun saveMarking(@Body body: Map<String, @JvmSuppressWildcards Any>): SimpleMessage

    /**
     * Marking deletion is a POST with a map body, not an HTTP DELETE.
     */
    @POST("ios-api/delete-marking")
    suspend fun deleteMarking(@Body body: Map<String, @JvmSuppressWildcards Any>): SimpleMessage

    // ============= Study Cards =============
    @GET("ios-api/api/subjects/{subjectId}/study-cards")
    suspend fun studyCards(@Path("subjectId") subjectId: Int): Envelope<List<StudyCardDto>>

    /**
     * This returns the same StudyCardDto list type as studyCards, but from a different route.
     */
    @GET("ios-api/api/subjects/{subjectId}/question-chapters")
    suspend fun questionChapters(@Path("subjectId") subjectId: Int): Envelope<List<StudyCardDto>>

    @GET("ios-api/api/study-cards/{cardId}")
    suspend fun studyCard(@Path("cardId") cardId: Int): Envelope<StudyCardDto>

    @POST("ios-api/api/chapters/{chapterId}/study-card-complete")
    suspend fun markCardComplete(
        @Path("chapterId") chapterId: Int,
        @Body body: Map<String, Boolean>
    ): SimpleMessage

    @POST("ios-api/update-study-card-status/{cardId}")
    suspend fun updateStudyCardStatus(
        @Path("cardId") id: Int,
        @Body body: Map<String, @JvmSuppressWildcards Any>
    ): SimpleMessage

    @POST("ios-api/api/update-card-stats/{cardId}")
    suspend fun updateCardStats(
        @Path("cardId") id: Int,
        @Body body: Map<String, @JvmSuppressWildcards Any>
    ): SimpleMessage

    @POST("ios-api/api/update-all-card-stats")
    suspend fun updateAllCardStats(@Body body: Map<String, @JvmSuppressWildcards Any>): SimpleMessage

    /**
     * This returns MoveCardResponse directly rather than an Envelope.
     */
    @POST("ios-api/move-study-card")
    suspend fun moveStudyCard(@Body body: Map<String, @JvmSuppressWildcards Any>): MoveCardResponse

    @GET("ios-api/subject-assessment/{subjectId}")
    suspend fun subjectAssessment(@Path("subjectId") subjectId: Int): Envelope<Map<String, @JvmSuppressWildcards Any>>

    // ============= Study Plan =============
    @GET("ios-api/user-study-plan")
    suspend fun userStudyPlan(@Query("startDate") startDate: String, @Query("endDate") endDate: String): UserStudyPlanResponse

    @POST("ios-api/reschedule-study-plan")
    suspend fun rescheduleStudyPlan(): RescheduleResponse

    @GET("ios-api/exam-plan")
    suspend fun examPlan(): Envelope<Map<String, @JvmSuppressWildcards Any>>

    /**
     * Together with examPlan above, this is a read/write pair that exchanges untyped maps in both
     * directions.
     */
    @POST("ios-api/save-exam-plan")
    suspend fun saveExamPlan(@Body body: Map<String, @JvmSuppressWildcards Any>): SimpleMessage

    // ============= 历年真题/专家预测 =============
    @POST("api/ask-question")
    suspend fun askQuestion(@Body body: Map<String, @JvmSuppressWildcards Any>): Envelope<Map<String, @JvmSuppressWildcards Any>>

    /**
     * From askQuestion onward, many routes use the "api/" prefix instead of "ios-api/". They are
     * still relative, so they resolve against the same base URL.
     */
    @GET("api/user-remaining-attempts")
    suspend fun userRemainingAttempts(): Envelope<Map<String, Int>>

    @GET("api/user-subject-predictions")
    suspend fun userSubjectPredictions(): Envelope<List<Map<String, @JvmSuppressWildcards Any>>>

    @POST("api/submit-prediction")
    suspend fun submitPrediction(@Body body: Map<String, @JvmSuppressWildcards Any>): FortunePredictResponse

    @GET("api/prediction-history")
    suspend fun predictionHistory(): Envelope<List<Map<String, @JvmSuppressWildcards Any>>>

    /**
     * createFortuneBoostOrder and createFortuneBoostIntent both return PaymentIntentResponse, the
     * same type as createPaymentIntent, under different route prefixes.
     */
    @POST("api/create-fortune-boost-order")
    suspend fun createFortuneBoostOrder(@Body body: Map<String, @JvmSuppressWildcards Any>): PaymentIntentResponse

    @GET("api/fortune-boost-history")
    suspend fun fortuneBoostHistory(): Envelope<List<Map<String, @JvmSuppressWildcards Any>>>

    /**
     * fortuneBoostResult and fortuneBoostResultPublic differ only in prefix. The String order id
     * is URL-encoded before substitution, so a "/" in it becomes %2F rather than a new path
     * segment.
     */
    @GET("ios-api/fortune-boost-result/{orderId}")
    suspend fun fortuneBoostResult(@Path("orderId") id: String): Envelope<Map<String, @JvmSuppressWildcards Any>>

    @GET("api/fortune-boost-result/{orderId}")
    suspend fun fortuneBoostResultPublic(@Path("orderId") id: String): Envelope<Map<String, @JvmSuppressWildcards Any>>

    @POST("ios-api/create-fortune-boost-intent")
    suspend fun createFortuneBoostIntent(@Body body: Map<String, @JvmSuppressWildcards Any>): PaymentIntentResponse

    @GET("api/law-categories")
    suspend fun lawCategories(): Envelope<List<Map<String, @JvmSuppressWildcards Any>>>

    @GET("api/laws/{categoryId}")
    suspend fun laws(@Path("categoryId") id: Int): Envelope<List<Map<String, @JvmSuppressWildcards Any>>>

    @GET("api/law/{lawId}")
    suspend fun law(@Path("lawId") id: Int): Envelope<Map<String, @JvmSuppressWildcards Any>>

    @GET("api/all-laws")
    suspend fun allLaws(): Envelope<List<Map<String, @JvmSuppressWildcards Any>>>

    @GET("api/law-index")
    suspend fun lawIndex(): Envelope<List<Map<String, @JvmSuppressWildcards Any>>>

    // ============= 主观题 =============
    @GET("api/zhuguanti-categories")
    suspend fun zhuguantiCategories(): Envelope<List<ZhuguantiCategoryDto>>

    @GET("api/zhuguanti-questions/{categoryId}")
    suspend fun zhuguantiQuestions(@Path("categoryId") id: Int): Envelope<List<ZhuguantiQuestionDto>>

    @GET("api/all-zhuguanti-questions")
    suspend fun allZhuguantiQuestions(): Envelope<List<ZhuguantiQuestionDto>>

    @GET("api/user-zhuguan-question-progress")
    suspend fun userZhuguanProgress(): Envelope<List<Map<String, @JvmSuppressWildcards Any>>>

    @GET("api/user-question-history")
    suspend fun userQuestionHistory(): Envelope<List<Map<String, @JvmSuppressWildcards Any>>>

    @POST("api/user-question-progress")
    suspend fun userQuestionProgress(@Body body: Map<String, @JvmSuppressWildcards Any>): SimpleMessage

    @GET("api/user-exam-questions/{examId}")
    suspend fun userExamQuestions(@Path("examId") id: Int): Envelope<List<ZhuguantiQuestionDto>>

    @GET("api/user-exam-question-counts")
    suspend fun userExamQuestionCounts(): Envelope<Map<String, Int>>

    @GET("api/real-exam-questions/{year}")
    suspend fun realExamQuestions(@Path("year") year: String): Envelope<List<ZhuguantiQuestionDto>>

    /**
     * This POST returns questions built from the request map, typed as ZhuguantiQuestionDto like
     * the other question reads.
     */
    @POST("api/custom-questions")
    suspend fun customQuestions(@Body body: Map<String, @JvmSuppressWildcards Any>): Envelope<List<ZhuguantiQuestionDto>>

    /**
     * The submitted exam comes back as UserExamResultDto, the same type userExamResults lists.
     */
    @POST("api/submit-exam")
    suspend fun submitExam(@Body req: SubmitExamRequest): Envelope<UserExamResultDto>

    @GET("api/user-exam-results")
    suspend fun userExamResults(): Envelope<List<UserExamResultDto>>

    @GET("api/full-simulation-questions")
    suspend fun fullSimulationQuestions(): Envelope<List<ZhuguantiQuestionDto>>

    // ============= 科目介绍页 =============
    @GET("ios-api/api/subjects/{subjectId}/book-versions")
    suspend fun bookVersions(@Path("subjectId") subjectId: Int): Envelope<List<Map<String, @JvmSuppressWildcards Any>>>

    @GET("ios-api/api/mcq-subjects")
    suspend fun mcqSubjects(): Envelope<List<SubjectDto>>

    @GET("ios-api/api/chapters/{chapterId}/book-availability")
    suspend fun chapterBookAvailability(@Path("chapterId") chapterId: Int): Envelope<@JvmSuppressWildcards Any>

    /**
     * The data is left as Envelope<Any>, so callers must inspect its runtime structure.
     */
    @GET("ios-api/api/chapters/{chapterId}/book")
    suspend fun chapterBook(@Path("chapterId") chapterId: Int): Envelope<@JvmSuppressWildcards Any>

    /**
     * 章节正文：与 chapterBook 同一路径，但把 data 解析为类型化的 BookChapterContentDto。
     */
    @GET("ios-api/api/chapters/{chapterId}/book")
    suspend fun chapterBookRich(@Path("chapterId") chapterId: Int): Envelope<BookChapterContentDto>

    /**
     * category is required and non-null, and the result is SmartProficiencyResponse rather than an
     * Envelope.
     */
    @GET("ios-api/api/smart-proficiency-test")
    suspend fun smartProficiencyTest(@Query("category") category: String): SmartProficiencyResponse

    /**
     * count defaults to 10 on the caller's side, so omitting it still sends ?count=10.
     */
    @GET("ios-api/api/proficiency-test-questions")
    suspend fun proficiencyTestQuestions(
        @Query("subjectId") subjectId: Int,
        @Query("count") count: Int = 10
    ): Envelope<List<McqQuestionDto>>

    @GET("ios-api/api/course-video/{courseId}")
    suspend fun courseVideo(@Path("courseId") id: Int): Envelope<Map<String, @JvmSuppressWildcards Any>>

    @GET("ios-api/live-courses")
    suspend fun liveCourses(): Envelope<List<Map<String, @JvmSuppressWildcards Any>>>

    // ============= 订单 / 支付 =============
    @POST("ios-api/create-payment-intent")
    suspend fun createPaymentIntent(@Body req: PaymentIntentRequest): PaymentIntentResponse

    /**
     * checkPaymentStatus posts a String map, while queryOrderStatus puts the id in the path. Both
     * parse into OrderStatusResponse.
     */
    @POST("ios-api/check-payment-status")
    suspend fun checkPaymentStatus(@Body body: Map<String, String>): OrderStatusResponse

    @GET("ios-api/query-order-status/{orderId}")
    suspend fun queryOrderStatus(@Path("orderId") id: String): OrderStatusResponse

    @GET("ios-api/purchase-history")
    suspend fun purchaseHistory(): Envelope<List<PurchaseRecordDto>>

    @POST("ios-api/record-book-purchase")
    suspend fun recordBookPurchase(@Body body: Map<String, @JvmSuppressWildcards Any>): SimpleMessage

    // ============= 好友社交 =============
    @GET("ios-api/buddy/profile")
    suspend fun buddyProfile(): Envelope<BuddyProfileDto>

    /**
     * This shares the ios-api/buddy/profile path with buddyProfile: GET reads and POST writes. The
     * POST returns a BuddyProfileDto in its envelope.
     */
    @POST("ios-api/buddy/profile")
    suspend fun updateBuddyProfile(@Body req: UpdateBuddyProfileRequest): Envelope<BuddyProfileDto>

    @GET("ios-api/buddy/matches")
    suspend fun buddyMatches(): Envelope<List<BuddyMatchDto>>

    @GET("ios-api/buddy/user/{userId}")
    suspend fun buddyUser(@Path("userId") userId: Int): Envelope<BuddyUserDetailDto>

    @GET("ios-api/buddy/inbox")
    suspend fun buddyInbox(): Envelope<List<BuddyInboxItemDto>>

    @POST("ios-api/buddy/block/{userId}")
    suspend fun buddyBlock(@Path("userId") userId: Int): SimpleMessage

    @DELETE("ios-api/buddy/block/{userId}")
    suspend fun buddyUnblock(@Path("userId") userId: Int): SimpleMessage

    /**
     * The report details travel as a String-to-String map. String is final, so no wildcard
     * suppression is needed.
     */
    @POST("ios-api/buddy/report/{userId}")
    suspend fun buddyReport(@Path("userId") userId: Int, @Body body: Map<String, String>): SimpleMessage

    @GET("ios-api/buddy/messages/{userId}")
    suspend fun buddyMessages(@Path("userId") userId: Int): Envelope<List<BuddyMessageDto>>

    /**
     * The sent message comes back as a BuddyMessageDto inside the envelope.
     */
    @POST("ios-api/buddy/messages")
    suspend fun sendBuddyMessage(@Body req: SendBuddyMessageRequest): Envelope<BuddyMessageDto>

    @GET("ios-api/buddy/my-wechat-binding")
    suspend fun buddyMyWechatBinding(): Envelope<BuddyBindingDto>

    /**
     * This is a DELETE on the same path that buddyMyWechatBinding reads, and it carries no body.
     */
    @DELETE("ios-api/buddy/my-wechat-binding")
    suspend fun buddyRemoveWechatBinding(): SimpleMessage
}
